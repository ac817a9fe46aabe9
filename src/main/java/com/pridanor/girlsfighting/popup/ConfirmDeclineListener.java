/*
 * Backs out of a pending selection. Release clears the pending-confirm flag that the
 * select-and-confirm listeners set, then refreshes the scene's panel. Press only plays the click
 * sound and returns false.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ConfirmDeclineListener extends ButtonListener {
    final MapScene scene;

    ConfirmDeclineListener(MapScene mapScene) {
        super();
        this.scene = mapScene;
    }

    @Override
    public final void onRelease(InputEvent inputEvent) {
        GameData.PlayerData.setPendingConfirm(false);
        MapScene.refreshPanel(this.scene);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");

        return false;
    }
}
