/*
 * Button handler that plays the click sound on press and, on release, asks the BattleScene it was
 * built with to show its item panel. It holds no state beyond that scene reference.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class CloseListener extends ButtonListener {
    final BattleScene screen;

    CloseListener(BattleScene screen) {
        this.screen = screen;
    }

    @Override
    public final void onRelease(InputEvent event) {
        screen.showItemPanel();
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return true;
    }
}
