/*
 * Press opens the shop through the static GameContext.showShop() and returns true. Release plays
 * the click sound and, if logging is on, records an analytics event. The shop opens on press,
 * before the finger is lifted.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class VipListener extends ButtonListener {
    final GameContext outer;
    VipListener(GameContext outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onRelease(InputEvent event) {
        SoundPlayer.play("u_btn_click.ogg");
        if(DebugFlags.logEnabled) {
            GameMain.sdkCallback.recordEvent("vip\u6309\u626d");
        }

    }

    @Override
    public final boolean onPress() {
        GameContext.showShop();
        return true;
    }
}
