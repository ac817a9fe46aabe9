package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Makes overlayButton visible when the action runs. Inside a sequence, it appears only after the
 * earlier steps finish.
 */
final class ShowOverlayCallback implements ActionCallback {
    /** Outer instance — lets inner code call outer members (e.g. {@code screen.overlayButton}). */
    final GameContext screen;

    ShowOverlayCallback(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float delta, Actor actor) {
        screen.overlayButton.setVisible(true);
        return true;
    }
}
