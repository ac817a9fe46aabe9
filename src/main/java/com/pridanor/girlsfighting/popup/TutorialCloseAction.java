/*
 * Button listener that plays a click sound on press and, on release, takes the shared top panel
 * off the top layer without resetting anything inside it.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class TutorialCloseAction extends ButtonListener {
    final GameContext owner;

    TutorialCloseAction(GameContext owner) {
        this.owner = owner;
    }

    @Override
    public final void onRelease(InputEvent event) {
        LayerManager.removeFromLayer(Layer.top, GameContext.topPanel);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return true;
    }
}
