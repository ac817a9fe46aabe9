/*
 * Upgrade button handler. Release clears the current level's levelCleared flag, nudges the button
 * 3 px right and 2 px up, and queues on the stage's effect group a 0.5 s fade followed by
 * UpgradeCallback. Press plays the click sound and, when DebugFlags.logEnabled is set, records a
 * named event through GameMain.sdkCallback.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 升级按钮点击监听器
 * 处理升级按钮的点击事件，播放按钮点击音效并启动升级流程
 */
final class UpgradeClickListener extends ButtonListener {

    /** 所属的BattleStage场景 */
    final BattleStage owner;
    /** 被点击的按钮 */
    private final ButtonActor button;

    /**
     * 构造函数
     * @param owner 所属的BattleStage场景
     * @param button 被点击的按钮
     */
    UpgradeClickListener(BattleStage owner, ButtonActor button) {
        this.owner = owner;
        this.button = button;
    }

    /**
     * 按钮点击事件处理
     * 清除关卡标记，移动按钮位置（按下效果），并启动升级动画
     */
    @Override
    public final void onRelease(InputEvent event) {
        // 清除关卡标记
        GameContext.levelCleared[GameContext.drawCount - 1] = false;
        
        // 移动按钮位置（按下效果）
        button.setPosition(button.getX() + 3.0F, button.getY() + 2.0F);
        
        // 创建动画并启动升级流程
        Action effectAction = ActionFactory.create(new UpgradeCallback(this));
        // UpgradeCallback runs only after the fade, as the second step of the sequence. Clearing
        // the flag above means a later start of this level charges 40 diamonds again.
        owner.effectGroup.addAction(Actions.sequence(Actions.alpha(0.0F, 0.5F), effectAction));
    }

    /**
     * 消耗触摸事件
     * 播放按钮点击音效
     * @return 是否消耗事件
     */
    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        if (DebugFlags.logEnabled) GameMain.sdkCallback.recordEvent("我要升级");
        return true;
    }
}
