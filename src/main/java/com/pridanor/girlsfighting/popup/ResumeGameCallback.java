/*
 * Unpauses the game on its screen through GameContext.setGamePaused, so the resume can be
 * scheduled after other actions.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ResumeGameCallback implements ActionCallback {
    final GameContext screen;

    ResumeGameCallback(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float dt, Actor target) {
        GameContext.setGamePaused(this.screen, false);
        return true;
    }
}
