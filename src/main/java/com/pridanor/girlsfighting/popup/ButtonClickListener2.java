package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ButtonClickListener2 extends ButtonListener {
    final LuckyWheelPanel owner;

    ButtonClickListener2(LuckyWheelPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onRelease(InputEvent event) {
        // Closing lives in LuckyWheelPanel. This listener only forwards the click and plays the
        // click sound.
        LuckyWheelPanel.closePanel(this.owner);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return true;
    }
}
