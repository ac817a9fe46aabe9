/*
 * Opens the extra panel through the static GameContext.showExtraPanel() when the button is
 * released. On press it plays a sound and records a stats event if statistics are enabled. The
 * stored screen is not read by either method.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 兑换监听器
 * 点击触发直接兑换功能
 */
final class ExchangeListener extends ButtonListener {

    /** 外部类引用 */
    final GameContext screen;

    /**
     * 构造函数
     * @param screen GameContext实例
     */
    ExchangeListener(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public void onRelease(InputEvent event) {
        GameContext.showExtraPanel();
    }

    @Override
    public boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        if (DebugFlags.statsEnabled) {
            GameMain.sdkCallback.recordEvent("\u76f4\u63a5\u5151\u6362");
        }
        return true;
    }
}
