/*
 * Plays a click sound on touch-down and, on release, closes the dialog of the shared GameContext.
 * It returns to the map only while the player's tutorial is active and its popup has not yet been
 * shown. Last, it takes the shared dialog group off the top layer.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class TutorialBackListener extends InputListener {
    final GameContext owner;

    TutorialBackListener(GameContext owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundPlayer.play("u_buttom.ogg");
        // Returning true claims the touch, which is what makes touchUp reach this listener.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameContext.closeDialog(this.owner);
        if(GameData.player.isTutorialActive() && !GameData.player.isPopupShown()) {
            GameContext.returnToMap(this.owner);
        }

        LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
    }
}
