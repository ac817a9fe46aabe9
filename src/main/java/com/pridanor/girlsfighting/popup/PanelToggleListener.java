/*
 * Press plays the click sound and returns true. Release calls the panel's dismiss and then sets
 * the visibility of GameContext's mainSprite.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Closes the slide panel, then shows or hides mainSprite according to
 * MissionPanel.hasEnoughMaterials.
 */
final class PanelToggleListener extends ButtonListener {
    final MissionPanel panel;

    PanelToggleListener(MissionPanel slidePanel1) {
        super();
        this.panel = slidePanel1;
    }

    @Override
    public final void onRelease(InputEvent inputEvent) {
        this.panel.dismiss();
        // Visibility is set on every release in both directions, so a sprite hidden earlier shows
        // again once hasEnoughMaterials returns true.
        if(MissionPanel.hasEnoughMaterials()) {
            GameContext.instance.mainSprite.setVisible(true);
        } else {
            GameContext.instance.mainSprite.setVisible(false);
        }
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return true;
    }
}
