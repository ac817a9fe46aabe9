/*
 * Release removes the shared backdrop from the top layer, starts purchase id 35 and then, if
 * logging is on, records an analytics event. Press plays a button sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class GiftConfirmListener extends ButtonListener {
    final GameContext outer;
    GiftConfirmListener(GameContext outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onRelease(InputEvent event) {
        // Removal comes before startPurchase, so the backdrop is already gone while the purchase
        // flow runs.
        LayerManager.removeFromLayer(Layer.top, outer.backdrop);
        ShopPurchase.startPurchase(35);
        if(DebugFlags.logEnabled) {
            GameMain.sdkCallback.recordEvent("4礼包_风之子_确定购买");
        }

    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return true;
    }
}
