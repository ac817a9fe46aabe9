/*
 * Release optionally records an analytics event and then starts purchase id 37; press plays the
 * click sound. Nothing in this handler removes the popup.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class NewbieGiftConfirmListener extends ButtonListener {
    final GameContext outer;
    NewbieGiftConfirmListener(GameContext outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onRelease(InputEvent event) {
        if(DebugFlags.logEnabled) {
            GameMain.sdkCallback.recordEvent("4礼包_新手礼包_确定购买");
        }

        ShopPurchase.startPurchase(37);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return true;
    }
}
