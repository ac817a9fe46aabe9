/*
 * Button handler that plays the click sound on press and, on release, opens the evolve panel
 * through the static BattleScene.showEvolvePanel, passing the scene it was built with.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ToggleListener extends ButtonListener {
    final BattleScene screen;

    ToggleListener(BattleScene screen) {
        this.screen = screen;
    }

    @Override
    public final void onRelease(InputEvent event) {
        BattleScene.showEvolvePanel(screen);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return false;
    }
}
