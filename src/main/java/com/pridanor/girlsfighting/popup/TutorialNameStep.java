/*
 * On release, logs the name tutorial event when statistics are on, then saves the player data. It
 * then slides headPage by -480 over 0.2 s and runs TutorialNameCallback once the slide ends.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SaveManager;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class TutorialNameStep extends ButtonListener {
    /** Outer instance — lets inner code call outer members (e.g. {@code screen.overlayButton}). */
    final GameContext screen;

    TutorialNameStep(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public void onRelease(InputEvent event) {
        if (DebugFlags.statsEnabled) {
            GameMain.sdkCallback.recordEvent("2_0_新手_用户名");
        }
        // The save happens before the animation starts, so it does not wait on the slide.
        SaveManager.save(GameData.playerData);
        Action callback = ActionFactory.create(new TutorialNameCallback(this));
        // Because of the sequence, the callback adds the page to the top layer only after the 0.2
        // s move finishes.
        screen.headPage.addAction(
            Actions.sequence(Actions.moveBy(0, -480, 0.2f), callback));
    }

    @Override
    public boolean onPress() {
        return true;
    }
}
