/*
 * Button handler that plays the click sound on press and, on release, passes the scene's current
 * role index to its onIndexSelected callback. The index is read at release time, not when the
 * listener is built.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ItemSelectListener extends ButtonListener {
    final BattleScene screen;

    ItemSelectListener(BattleScene screen) {
        this.screen = screen;
    }

    @Override
    public final void onRelease(InputEvent event) {
        screen.onIndexSelected(screen.role);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return false;
    }
}
