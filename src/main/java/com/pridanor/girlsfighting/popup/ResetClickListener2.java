/*
 * Reset button handler. On release it clears the current level's flag at
 * levelCleared[GameContext.drawCount - 1] and nudges the button 3 px right and 2 px up as a
 * pressed look. It then queues on the stage's effect group a 0.5 s fade to transparent followed by
 * ResetCallback2, which performs the actual reset. onPress only plays the click sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 重置按钮点击监听器
 * 处理重置按钮的点击事件，播放按钮点击音效并启动重置流程
 */
final class ResetClickListener2 extends ButtonListener {

    /** 所属的BattleStage场景 */
    final BattleStage owner;
    /** 被点击的按钮 */
    private final ButtonActor button;

    /**
     * 构造函数
     * @param owner 所属的BattleStage场景
     * @param button 被点击的按钮
     */
    ResetClickListener2(BattleStage owner, ButtonActor button) {
        this.owner = owner;
        this.button = button;
    }

    /**
     * 按钮点击事件处理
     * 清除关卡标记，移动按钮位置（按下效果），并启动重置动画
     */
    @Override
    public final void onRelease(InputEvent event) {
        // 清除关卡标记
        GameContext.levelCleared[GameContext.drawCount - 1] = false;
        
        // 移动按钮位置（按下效果）
        button.setPosition(button.getX() + 3.0F, button.getY() + 2.0F);
        
        // 创建动画并启动重置流程
        Action effectAction = ActionFactory.create(new ResetCallback2(this));
        // ResetCallback2 runs only after the fade ends. Clearing the flag above means the start
        // button in GemShortageClickListener charges 40 diamonds again for this level.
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
        return true;
    }
}
