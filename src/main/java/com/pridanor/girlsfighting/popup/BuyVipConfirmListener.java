/*
 * Starts the purchase flow for product id 32 through ShopPurchase when the button is released,
 * then records a stats event if statistics are enabled. Pressing only plays the start sound. The
 * purchase call runs before the event is logged.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 购买VIP确认弹窗监听器
 * 玩家确认购买VIP女神大礼包时触发支付流程
 */
final class BuyVipConfirmListener extends ButtonListener {

    @Override
    public void onRelease(InputEvent event) {
        ShopPurchase.startPurchase(32);
        if (DebugFlags.statsEnabled) {
            GameMain.sdkCallback.recordEvent("1\u793c\u5305_vip\u5973\u795e_\u786e\u5b9a\u8d2d\u4e70");
        }
    }

    @Override
    public boolean onPress() {
        SoundPlayer.play("gamestart.ogg");
        return true;
    }
}
