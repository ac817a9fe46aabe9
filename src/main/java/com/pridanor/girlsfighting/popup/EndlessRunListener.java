/*
 * Button handler that opens the room select panel on release once unlock flag 3 is nonzero, and
 * shows tip dialog 7 while it is 0. Press plays the start sound and, if logging is on, records an
 * analytics event.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class EndlessRunListener extends ButtonListener {
    final GameContext outer;
    EndlessRunListener(GameContext outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onRelease(InputEvent event) {
        if(GameData.PlayerData.getModeUnlocks()[3] == 0) {
            this.outer.showTipDialog(7);
        } else {
            this.outer.buildRoomSelectPanel();
        }

    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("gamestart.ogg");
        // The event reaches the SDK callback only when DebugFlags.logEnabled is true.
        if(DebugFlags.logEnabled) {
            GameMain.sdkCallback.recordEvent("\u65e0\u5c3d\u8dd1\u9177");
        }

        return true;
    }
}
