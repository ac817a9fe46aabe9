/*
 * Handles the spin button of a LuckyWheelPanel. A press plays a click sound and may report an
 * event. A release while the panel is idle either charges 3000 gold and starts the spin or, when
 * gold is short, plays the button sound, shows a tip and opens the panel's buy-gold dialog. A
 * release while the panel is not idle does nothing.
 */
package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.battle.GameData.playerData;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

// 转盘开启按钮监听器
final class SpinWheelListener extends ButtonListener {
    final LuckyWheelPanel panel;

    SpinWheelListener(final LuckyWheelPanel parent) {
        super();
        this.panel = parent;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pridanor.girlsfighting.battle.ButtonListener#onClick(com.badlogic.gdx.
     * scenes.scene2d.InputEvent)
     */
    @Override
    public final void onRelease(final InputEvent inputEvent) {
        if (this.panel.idle) { // 如果闲置中
            // Gold is deducted before startSpin and the save, so the saved data and the bar
            // refreshed by updateUi already include the cost. For example, 3500 gold leaves 500,
            // while 2999 is refused.
            if (playerData.getGold() >= 3000) { // 如果玩家金币数量大于等于3000
                playerData.setGold(playerData.getGold() - 3000); // 玩家金币数量减少3000
                LuckyWheelPanel.startSpin(this.panel); // 开始转盘
                SaveManager.save(playerData); // 使用SaveManager保存玩家数据
                GameContext.instance.updateUi(); // the hall's bar shows the gold left
            } else { // 如果玩家金币数量不足3000
                SoundPlayer.play("u_buttom.ogg"); // 播放按钮音效
                GameContext.showMessage("金币不足！", Colors.tip, new Color(1, 1, 1, 1),
                        60.0f); // 显示提示信息
                LuckyWheelPanel.showBuyGoldDialog(this.panel); // 弹出金币购买框
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pridanor.girlsfighting.battle.ButtonListener#onTouchDown() 触摸按下事件监听器
     */
    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg"); // 播放按钮触摸音效
        if (Settings2.eventsEnabled) {
            GameMain.sdkCallback.recordEvent("3000金币开启转盘"); // 上报点击事件
        }
        return true; // 返回true，表示触摸事件已被处理
    }
}
