/*
 * Start-button handler that gates a level behind a one-time charge of 40 diamonds. The level index
 * is GameContext.drawCount - 1 into GameContext.levelCleared, so drawCount must be at least 1. A
 * level whose flag is already set starts free; otherwise the price is deducted and the flag set.
 * On success the button is nudged 3 px right and 2 px up, and the stage's effect group fades out
 * over 0.5 s before GemShortageCallback runs. On a shortfall it shows a message in test mode, or
 * otherwise a purchase dialog or a plain dialog.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;

/**
 * 开始游戏按钮点击监听器
 * 处理开始游戏按钮的点击事件，包括钻石消耗检查和游戏启动
 */
final class GemShortageClickListener extends ButtonListener {

    /** 所属的BattleStage场景 */
    final BattleStage owner;
    /** 被点击的按钮 */
    private final ButtonActor button;

    /**
     * 构造函数
     * @param owner 所属的BattleStage场景
     * @param button 被点击的按钮
     */
    GemShortageClickListener(BattleStage owner, ButtonActor button) {
        this.owner = owner;
        this.button = button;
    }

    /**
     * 按钮点击事件处理
     * 移动按钮位置（按下效果），检查钻石数量并启动游戏或显示购买对话框
     */
    @Override
    public final void onRelease(InputEvent event) {
        // 检查钻石数量（如果关卡未标记且钻石不足则无法开始）
        if (GameContext.levelCleared[GameContext.drawCount - 1] || GameData.playerData.getDiamonds() >= 40) {
            // 关卡未标记时消耗钻石
            if (GameContext.levelCleared[GameContext.drawCount - 1] == false) {
                // Reached only when the flag is false, which by the outer test means diamonds are
                // at least 40, so the balance cannot go negative here: for example 55 becomes 15.
                int diamonds = GameData.playerData.getDiamonds();
                // Once the flag below is set, later presses on this level pass the first test and
                // are not charged again.
                GameData.playerData.setDiamonds(diamonds - 40);
            }
            
            // 标记关卡
            GameContext.levelCleared[GameContext.drawCount - 1] = true;
            // 移动按钮位置（按下效果）
            button.setPosition(button.getX() + 3.0F, button.getY() + 2.0F);
            
            // 创建动画并启动游戏
            Action effectAction = ActionFactory.create(new GemShortageCallback(this));
            // Both steps are in one sequence, so GemShortageCallback runs only after the 0.5 s
            // fade has finished.
            owner.effectGroup.addAction(Actions.sequence(Actions.alpha(0.0F, 0.5F), effectAction));
        } else {
            // 钻石不足，根据配置显示不同对话框
            if (DebugFlags.testMode == true) {
                // 测试模式：显示提示消息
                GameContext.showMessage("钻石不足！~", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
            } else {
                // 正常模式：显示购买对话框
                if (DebugFlags.payEnabled == true) {
                    // This is reached only when testMode is off. payEnabled chooses between
                    // showPurchaseDialog and showDialog.
                    BattleStage.showPurchaseDialog(owner, false);
                } else {
                    // Plain dialog path, taken when neither test mode nor payment is enabled; the
                    // meaning of the three false flags belongs to BattleStage.showDialog.
                    owner.showDialog(false, false, false);
                }
            }
        }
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
