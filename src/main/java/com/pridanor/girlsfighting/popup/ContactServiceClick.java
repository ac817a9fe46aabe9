/*
 * On release, asks the platform callback held by GameMain to dial a phone number; press does
 * nothing except return true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ContactServiceClick extends ButtonListener {
    final GameContext screen;

    ContactServiceClick(GameContext giftPanel) {
        this.screen = giftPanel;
    }

    @Override
    public final boolean onPress() {
        return true;
    }

    @Override
    public final void onRelease(InputEvent event) {
        GameMain.sdkCallback.dialPhone("000-00000000");
    }
}
