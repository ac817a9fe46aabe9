/*
 * Button handler whose press opens tip dialog 0 and whose release only plays the click sound, so
 * the dialog appears as soon as the finger goes down.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ExitListener extends ButtonListener {
    final GameContext outer;
    ExitListener(GameContext outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onRelease(InputEvent event) {
        SoundPlayer.play("u_btn_click.ogg");
    }

    @Override
    public final boolean onPress() {
        outer.showTipDialog(0);
        return true;
    }
}
