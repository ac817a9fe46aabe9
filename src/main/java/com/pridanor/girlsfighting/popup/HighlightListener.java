/*
 * Button handler for a DigitLabel. Pressing plays the click sound and tints the label light gray;
 * releasing restores white and triggers the scene's evolve step.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.DigitLabel;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class HighlightListener extends ButtonListener {
    private final DigitLabel button;
    final BattleScene screen;

    HighlightListener(BattleScene screen, DigitLabel button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public final void onRelease(InputEvent event) {
        // Resetting to white on release undoes the press tint set in onPress.
        button.setColor(Color.WHITE);
        BattleScene.evolve(screen);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        button.setColor(Color.LIGHT_GRAY);
        return true;
    }
}
