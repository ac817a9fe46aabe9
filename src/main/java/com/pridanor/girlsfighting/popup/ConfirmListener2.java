/*
 * Button handler that, on release, stores the scene's current role as the player's selected role,
 * marks the player's panel visible and rebuilds the scene's role panel. Pressing only plays the
 * click sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ConfirmListener2 extends ButtonListener {
    final BattleScene screen;

    ConfirmListener2(BattleScene screen) {
        this.screen = screen;
    }

    @Override
    public final void onRelease(InputEvent event) {
        GameData.player.setSelectedRole(screen.role);
        GameData.player.setPanelVisible(true);
        // The rebuild runs after both player fields are set, so the panel shows the new selection
        // and visibility together.
        BattleScene.rebuildRolePanel(screen);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return false;
    }
}
