/*
 * Button handler that, on release, clears the player's panel-visible flag and rebuilds the scene's
 * role panel so the change shows. Pressing only plays the click sound. It does what
 * ConfirmListener2 does, but leaves the selected role untouched.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class DismissListener extends ButtonListener {
    final BattleScene screen;

    DismissListener(BattleScene screen) {
        this.screen = screen;
    }

    @Override
    public final void onRelease(InputEvent event) {
        GameData.player.setPanelVisible(false);
        BattleScene.rebuildRolePanel(screen);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return false;
    }
}
