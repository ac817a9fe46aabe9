/*
 * Does the same selection as the click-listener variant, but through ButtonListener. Press plays
 * the click sound and returns false. Release selects the item at selectedIndex, sets the
 * pending-confirm flag and refreshes the panel, in that order.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SelectAndConfirmListener extends ButtonListener {
    final MapScene scene;

    SelectAndConfirmListener(MapScene mapScene) {
        super();
        this.scene = mapScene;
    }

    @Override
    public final void onRelease(InputEvent inputEvent) {
        GameData.PlayerData.selectItem(this.scene.selectedIndex);
        GameData.PlayerData.setPendingConfirm(true);
        MapScene.refreshPanel(this.scene);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");

        return false;
    }
}
