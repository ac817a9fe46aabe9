/*
 * On press, plays the button sound, records an event when DebugFlags.logClicks is set, and returns
 * false. On release, it opens the task tip through BattleStage.openTaskTip, passing zero for its
 * three extra arguments.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class TaskHintClick extends ButtonListener {
    final BattleStage owner;

    TaskHintClick(BattleStage owner) {
        this.owner = owner;
    }

    @Override
    public void onRelease(InputEvent event) {
        BattleStage.openTaskTip(this.owner, 0, 0, 0);
    }

    @Override
    public boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        if (DebugFlags.logClicks) GameMain.sdkCallback.recordEvent("任务提示");
        return false;
    }
}
