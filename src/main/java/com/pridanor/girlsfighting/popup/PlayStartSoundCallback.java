/*
 * Plays gamestart.ogg when the action reaches it, so the sound can be timed inside an action
 * sequence.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class PlayStartSoundCallback implements ActionCallback {
    final GameContext screen;

    PlayStartSoundCallback(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float dt, Actor target) {
        SoundPlayer.play("gamestart.ogg");
        return true;
    }
}
