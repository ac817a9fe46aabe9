/*
 * Mission panel whose hide step advances the tutorial. After the superclass hide runs, it moves to
 * the next tutorial step, finishes the task step if that step reports done, and saves the player.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SaveManager;

final class TutorialTaskHideAction extends MissionPanel {
    final TutorialTaskOpenListener owner;

    TutorialTaskHideAction(TutorialTaskOpenListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onHide() {
        // Tracking fires only when the task step was not yet done before this hide.
        if(DebugFlags.tracking && !GameData.player.isTaskStepDone()) {
            GameMain.sdkCallback.recordEvent("9_3_新手_任务_关闭");
        }

        super.onHide();
        GameData.player.nextTutorialStep();
        if(GameData.player.isTaskStepDone()) {
            GameData.player.finishTaskStep();
        }

        SaveManager.save(GameData.player);
    }
}
