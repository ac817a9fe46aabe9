/*
 * Button handler that plays the click sound on press and, on release, asks the scene to show its
 * item panel. This is the same release action as CloseListener, but its onPress returns false
 * where that one returns true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class RefreshListener extends ButtonListener {
    final BattleScene screen;

    RefreshListener(BattleScene screen) {
        this.screen = screen;
    }

    @Override
    public final void onRelease(InputEvent event) {
        screen.showItemPanel();
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return false;
    }
}
