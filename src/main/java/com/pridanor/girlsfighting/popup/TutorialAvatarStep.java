/*
 * On release, slides headPage by -480 on y over 0.2 s and, when statistics are on, logs the avatar
 * tutorial event.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class TutorialAvatarStep extends ButtonListener {
    /** Outer instance — lets inner code call outer members (e.g. {@code screen.overlayButton}). */
    final GameContext screen;

    TutorialAvatarStep(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public void onRelease(InputEvent event) {
        // This undoes the +480 move made by SlideDownListener.
        screen.headPage.addAction(Actions.moveBy(0, -480, 0.2f));
        if (DebugFlags.statsEnabled) {
            GameMain.sdkCallback.recordEvent("1_0_新手_选头像");
        }
    }

    @Override
    public boolean onPress() {
        return true;
    }
}
