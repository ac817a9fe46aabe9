/*
 * Task button handler. Pressing plays the click sound and, when DebugFlags.logEnabled is set,
 * records a named event through GameMain.sdkCallback. Releasing opens the task tip of the
 * BattleStage with three zero arguments.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 任务按钮点击监听器
 * 处理任务按钮的点击事件，播放按钮点击音效并打开任务对话框
 */
final class TaskClickListener extends ButtonListener {
    
    /** 所属的BattleStage场景 */
    final BattleStage owner;

    /**
     * 构造函数
     * @param owner 所属的BattleStage场景
     */
    TaskClickListener(BattleStage owner) {
        this.owner = owner;
    }

    /**
     * 按钮点击事件处理
     * 打开任务对话框
     */
    @Override
    public final void onRelease(InputEvent event) {
        BattleStage.openTaskTip(owner, 0, 0, 0);
    }

    /**
     * 消耗触摸事件
     * 播放按钮点击音效
     * @return 是否消耗事件
     */
    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");

        // The event is recorded during the press, before the tip opens on release.
        if (DebugFlags.logEnabled) GameMain.sdkCallback.recordEvent("任务提示");
        return false;
    }
}
