/*
 * Handles popup "01000", opened for exit code 4. Release sets drawCount, shows page 4, rebuilds
 * the panel, then swaps the dialog for popup "056", whose touches go to SlideOutListener. The
 * screen is two hops up.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class NextStepListener extends InputListener {
    final DialogClosedCallback parent;

    NextStepListener(DialogClosedCallback dialogClosedCallback) {
        this.parent = dialogClosedCallback;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundPlayer.play("u_buttom.ogg");
        // Returning true is what lets touchUp reach this listener.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameContext.drawCount = 4;
        GameContext.showPage(this.parent.parent.screen, 4);
        GameContext.rebuildPanel(this.parent.parent.screen);
        LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
        SlideOutListener slideOutListener = new SlideOutListener(this);
        GameContext.showPopupAt(this.parent.parent.screen.uiAtlas, "056", 326.0f, 380.0f, slideOutListener);
        // The second assignment keeps drawCount at 4 even if any of the calls above changed it.
        GameContext.drawCount = 4;
    }
}
