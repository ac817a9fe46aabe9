/*
 * On click, plays the click sound and selects the item at the scene's selectedIndex. It then
 * raises the pending-confirm flag that ConfirmDeclineListener clears and refreshes the panel. Only
 * after that does ClickListener run its own clicked handling.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SelectAndConfirmClickListener extends ClickListener {
    final MapScene scene;

    SelectAndConfirmClickListener(MapScene mapScene) {
        super();
        this.scene = mapScene;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        SoundPlayer.play("u_btn_click.ogg");
        GameData.PlayerData.selectItem(this.scene.selectedIndex);
        GameData.PlayerData.setPendingConfirm(true);
        MapScene.refreshPanel(this.scene);
        super.clicked(inputEvent, x, y);
    }
}
