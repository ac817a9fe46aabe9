/*
 * On release, spawns the level-up effect 55 units right of levelArrow inside mainGroup and keeps
 * the result as GameContext.activeDialog. It then asks the scene to upgrade the selected item.
 * Press only plays the click sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SelectedDetailListener extends ButtonListener {
    final MapScene scene;

    SelectedDetailListener(MapScene scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final void onRelease(InputEvent inputEvent) {
        GameContext.activeDialog = GameContext.levelUpEffect.spawn(this.scene.levelArrow.getX() + 55.0F, this.scene.levelArrow.getY(), this.scene.mainGroup);
        this.scene.upgrade(this.scene.selectedIndex);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");

        return false;
    }
}
