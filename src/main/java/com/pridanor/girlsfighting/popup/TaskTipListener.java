/*
 * Opens a task tip chosen by tipType. onPress plays the button sound, records an event when
 * logging is on and returns false. onRelease calls BattleStage.openTaskTip with the scene, two
 * ints and the tip type.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

// 任务提示按钮：按 tipType 打开对应的任务提示
final class TaskTipListener extends ButtonListener {

    // 任务提示按钮监听
    TaskTipListener(BattleStage parent, int type) {
        this.screen = parent;
        this.tipType = type;
    }

    @Override
    public final void onRelease(InputEvent event) {
        // Types 6 and 11 pass (1, 1), and the other listed types pass (0, 0). A type not listed,
        // such as 0 or 13, opens nothing.
        switch(this.tipType)  {
            case 1:
            case 2:
            case 4:
            case 5:
            case 8:
            case 9:
            case 10:
            case 12:
            BattleStage.openTaskTip(this.screen, 0, 0, this.tipType);
            break;

            case 3:
            case 7:
            BattleStage.openTaskTip(this.screen, 0, 0, this.tipType);
            break;

            case 6:
            case 11:
            BattleStage.openTaskTip(this.screen, 1, 1, this.tipType);
            break;
        }
    }

    @Override
    public final boolean onPress() { SoundPlayer.play("u_buttom.ogg"); if(Settings2.logEnabled)GameMain.sdkCallback.recordEvent("任务提示"); return false; }

    final BattleStage screen; // 持有场景以调用 openTaskTip
    private final int tipType;
}
