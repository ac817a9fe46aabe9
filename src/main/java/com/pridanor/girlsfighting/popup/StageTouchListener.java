/*
 * Handles taps on stage slots. touchDown plays a sound and returns true, so touchUp follows. On
 * release, a pending refresh flag is cleared and the tap is dropped. Otherwise the listener opens
 * the stage, shows an unlock dialog, or shows a message for the last two chapters.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 关卡点击监听器
 * 处理关卡点击事件
 */
final class StageTouchListener extends InputListener {

    /** 外部类引用 */
    final GameContext screen;

    /** 关卡索引 */
    private final int slotIndex;

    /**
     * 构造函数
     * @param screen GameContext实例，用于访问关卡状态
     * @param index 关卡索引
     */
    StageTouchListener(GameContext screen, int index) {
        this.screen = screen;
        this.slotIndex = index;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int x1) {
        SoundPlayer.play("u_buttom.ogg");
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int x1) {
        if (screen.pendingRefresh) {
            screen.pendingRefresh = false;
        } else if (slotIndex != 11 && slotIndex != 21 && slotIndex != 31 && slotIndex != 41 && slotIndex != 51 || GameData.PlayerData.getChapterUnlocks()[(slotIndex - 1) / 10] != 0 || screen.awardStates[slotIndex - 1] != 1 || screen.awardStates[slotIndex] != 0) {
            // drawCount is set before selectStage runs, so the stage selection sees the new index.
            GameContext.drawCount = slotIndex;
            screen.selectStage(slotIndex);
            screen.closePanels();
        } else if (slotIndex != 41 && slotIndex != 51) {
            screen.showUnlockDialog(slotIndex);
        } else {
            // Slots 41 and 51 in the locked state get this message instead of an unlock dialog.
            GameContext.showMessage("\u656c\u8bf7\u671f\u5f85!~", screen.helpFont, Color.ORANGE, 60.0F);
        }
    }
}
