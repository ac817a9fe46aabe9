/*
 * On release, calls the SDK reset and then restarts the main scene through the screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ResetListener extends InputListener {
    /** Outer instance — lets inner code call outer members (e.g. {@code screen.overlayButton}). */
    final GameContext screen;

    ResetListener(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true claims the touch, which is what makes scene2d send the matching touchUp
        // to this listener.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameMain.sdkCallback.reset();
        screen.restartMainScene();
    }
}
