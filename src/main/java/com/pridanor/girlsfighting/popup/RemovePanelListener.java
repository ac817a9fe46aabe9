/*
 * Close button handler for detailWindow. On release it takes the window off the top layer and out
 * of its parent, then empties it.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class RemovePanelListener extends ButtonListener {
    final GameContext game;

    RemovePanelListener(GameContext game) {
        this.game = game;
    }

    @Override
    public final void onRelease(InputEvent event) {
        LayerManager.removeFromLayer(Layer.top, this.game.detailWindow);
        this.game.detailWindow.remove();
        // In libGDX, Group.clear also drops the window's children, actions and listeners, so
        // reusing the window needs them added again.
        this.game.detailWindow.clear();
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return false;
    }
}
