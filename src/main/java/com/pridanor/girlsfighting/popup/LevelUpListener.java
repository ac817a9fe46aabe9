/*
 * Button handler that, on release, raises the player's level index by one, saves the player, then
 * notifies the scene with its current role. The press only plays the click sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class LevelUpListener extends ButtonListener {
    final BattleScene screen;

    LevelUpListener(BattleScene screen) {
        this.screen = screen;
    }

    @Override
    public final void onRelease(InputEvent event) {
        GameData.player.setLevelIndex(GameData.player.getLevelIndex() + 1);
        // Saving before the scene callback means the stored data already holds the new index when
        // the scene reacts.
        SaveManager.save(GameData.player);
        screen.onIndexChanged(screen.role);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return false;
    }
}
