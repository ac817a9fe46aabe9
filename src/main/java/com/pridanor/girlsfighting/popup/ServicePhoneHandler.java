/*
 * Button listener that, on release, asks the platform callback to dial a fixed service number.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ServicePhoneHandler extends ButtonListener {
    final BattleStage scene;

    ServicePhoneHandler(final BattleStage scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final void onRelease(final InputEvent inputEvent) {
        GameMain.sdkCallback.dialPhone("000-00000000");
    }

    @Override
    public final boolean onPress() {
        // Returning true from onPress matches the other popup buttons that play no exit path.
        return true;
    }
}
