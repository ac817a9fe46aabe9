/*
 * Closes the dialog when a touch is released, then acts on the daily gift check. If
 * checkDailyGift() succeeds, the player data is saved and the gift button is hidden. If a gift is
 * also available, a coin flip either shows the gift popup or calls screen.hide().
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 幸运抽奖监听器
 * 关闭面板后按存档状态随机弹出礼包或执行另一流程
 */
final class LuckyDrawListener extends InputListener {

    /** 外部类引用 */
    final GameContext screen;

    /**
     * 构造函数
     * @param screen GameContext实例
     */
    LuckyDrawListener(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int x1) {
        SoundPlayer.play("u_btn_click.ogg");
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int x1) {
        GameContext.closeDialog(screen);
        if (GameData.PlayerData.checkDailyGift()) {
            // the gift taken with this check was saved before it: the day is saved now
            GameData.PlayerData.saveData();
            screen.setGiftButtonVisible(false);
            if (GameData.PlayerData.isGiftAvailable()) {
                // Math.random() lies in [0, 1) and the test is strictly greater than 0.5, so a
                // roll of exactly 0.5 takes the hide branch.
                if (Math.random() > 0.5) {
                    screen.showGiftPopup(false);
                } else {
                    screen.hide();
                }
            }
        }
    }
}
