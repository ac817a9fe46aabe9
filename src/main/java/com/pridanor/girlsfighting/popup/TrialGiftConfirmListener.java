/*
 * Release optionally logs an event and then starts one of two purchases, chosen by the flag given
 * at construction: id 28 when enabled is true, id 0 otherwise. Press plays a click.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class TrialGiftConfirmListener extends ButtonListener {
    final GameContext outer;
    /**
     * Fixed at construction, so a given listener always starts the same product id.
     */
    private final boolean enabled;
    TrialGiftConfirmListener(GameContext outer, boolean enabled) {
        super();
        this.outer = outer;
        this.enabled = enabled;
    }

    @Override
    public final void onRelease(InputEvent event) {
        if(DebugFlags.logEnabled) {
            GameMain.sdkCallback.recordEvent("4礼包_体验礼包_确定购买");
        }

        if(enabled) {
            ShopPurchase.startPurchase(28);
        } else {
            ShopPurchase.startPurchase(0);
        }

    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return true;
    }
}
