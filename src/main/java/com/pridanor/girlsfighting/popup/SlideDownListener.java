/*
 * On release, moves headPage by +480 on y over 0.2 s, the reverse of the -480 move in
 * TutorialAvatarStep and TutorialNameStep.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class SlideDownListener extends InputListener {
    /** Outer instance — lets inner code call outer members (e.g. {@code screen.overlayButton}). */
    final GameContext screen;

    SlideDownListener(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Claiming the touch here is what lets touchUp fire.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        screen.headPage.addAction(Actions.moveBy(0, 480, 0.2f));
    }
}
