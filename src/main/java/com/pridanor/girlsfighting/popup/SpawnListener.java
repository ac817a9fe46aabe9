/*
 * Button handler that, on release, spawns the level-up effect on the role panel 55 px right of the
 * selector, keeps the returned object in GameContext.activeDialog, then calls the scene's levelUp
 * for its current role. Pressing only plays the click sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SpawnListener extends ButtonListener {
    final BattleScene screen;

    SpawnListener(BattleScene screen) {
        this.screen = screen;
    }

    @Override
    public final void onRelease(InputEvent event) {
        GameContext.activeDialog = GameContext.levelUpEffect.spawn(screen.selector.getX() + 55.0F, screen.selector.getY(), screen.rolePanel);
        screen.levelUp(screen.role);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return false;
    }
}
