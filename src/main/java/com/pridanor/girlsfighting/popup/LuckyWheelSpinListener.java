/*
 * Drives the spin button of the lucky wheel. A release is ignored unless wheel.idle is set.
 * Otherwise it logs a stats event if enabled, consumes a free spin, hides the spin button and
 * shows either the free or the paid spin button depending on the current battle round. It then
 * starts the wheel animation through LuckyWheelPanel.startSpin and saves the player data. Pressing
 * only plays a click sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 幸运转盘转盘按钮监听器
 * 玩家点击转盘按钮后触发抽奖动画
 */
final class LuckyWheelSpinListener extends ButtonListener {

    /** 幸运转盘面板，用于执行旋转动画 */
    final LuckyWheelPanel wheel;

    /** 转盘按钮 */
    private final ButtonActor spinButton;

    /** 免费抽取标签 */
    private final ButtonActor freeSpinButton;

    /** 付费抽取标签 */
    private final ButtonActor paidSpinButton;

    /**
     * 构造函数，初始化面板和所有按钮的引用
     *
     * @param wheel            幸运转盘面板
     * @param spinButton       转盘按钮
     * @param freeSpinButton   免费抽取标签
     * @param paidSpinButton   付费抽取标签
     */
    LuckyWheelSpinListener(LuckyWheelPanel wheel, ButtonActor spinButton, ButtonActor freeSpinButton, ButtonActor paidSpinButton) {
        this.wheel = wheel;
        this.spinButton = spinButton;
        this.freeSpinButton = freeSpinButton;
        this.paidSpinButton = paidSpinButton;
    }

    @Override
    public void onRelease(InputEvent event) {
        // Taps while the wheel is not idle do nothing, so a spin that is already running cannot
        // use up another free spin.
        if (wheel.idle) {
            if (DebugFlags.statsEnabled) {
                GameMain.sdkCallback.recordEvent("12_3\u65b0\u624b_\u5f00\u6d3b\u52a8\u4e2d\u5fc3_\u8f6c\u76d8\u514d\u8d39");
            }
            GameData.PlayerData.useFreeSpin();
            spinButton.setVisible(false);
            // At round 10 or above the paid button replaces the free one; at round 9 the free
            // button stays visible and the paid one is hidden.
            if (BattleStage.currentRound >= 10) {
                freeSpinButton.setVisible(false);
                paidSpinButton.setVisible(true);
            } else {
                freeSpinButton.setVisible(true);
                paidSpinButton.setVisible(false);
            }
            LuckyWheelPanel.startSpin(wheel);
            // The save comes after the free spin has been used, so the used spin is kept even if
            // the game closes during the animation.
            SaveManager.save(GameData.PlayerData);
        }
    }

    @Override
    public boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return true;
    }
}
