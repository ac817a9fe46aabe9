/*
 * Swaps the current top-layer dialog for the next popup, whose touches go to CoinRewardListener.
 * DialogClosedCallback creates it for exit code 1. It reaches the screen through that callback's
 * ExitDialogClick.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ConfirmClickListener extends InputListener {
    final DialogClosedCallback parent;

    ConfirmClickListener(DialogClosedCallback dialogClosedCallback) {
        this.parent = dialogClosedCallback;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true makes scene2d send the matching touchUp to this listener; without it
        // touchUp would never fire.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
        // Starts the popupButton that DialogClosedCallback spawned into its BlendGroup for code 1.
        this.parent.parent.screen.popupButton.start();
        SoundPlayer.play("u_btn_click.ogg");
        GameContext.setLayersVisible(true);
        CoinRewardListener coinRewardListener = new CoinRewardListener(this);
        GameContext.showPopupAt(this.parent.parent.screen.medalAtlas, "03", 699.0f, 173.0f, coinRewardListener);
        // dialogGroup was taken off the top layer at the start and is added back only after
        // showPopupAt has set up the new popup.
        LayerManager.addToLayer(Layer.top, GameContext.dialogGroup);
    }
}
