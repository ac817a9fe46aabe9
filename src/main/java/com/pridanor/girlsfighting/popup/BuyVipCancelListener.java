/*
 * Closes the VIP offer popup as soon as the button is pressed: it records a stats event when
 * DebugFlags.statsEnabled is set, plays a click sound and removes GameContext.menuGroup from the
 * top layer. onRelease is empty, so all of the work happens on press.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 购买VIP取消弹窗监听器
 * 玩家取消购买VIP女神大礼包时关闭弹窗
 */
final class BuyVipCancelListener extends ButtonListener {

    @Override
    public void onRelease(InputEvent event) {
    }

    @Override
    public boolean onPress() {
        if (DebugFlags.statsEnabled) {
            GameMain.sdkCallback.recordEvent("1\u793c\u5305_vip\u5973\u795e_\u53d6\u6d88");
        }
        SoundPlayer.play("u_buttom.ogg");
        LayerManager.removeFromLayer(Layer.top, GameContext.menuGroup);
        return true;
    }
}
