/*
 * Holds BattleStage.boostTimer at 1 while a touch is down and sets it to 0 on release. The timer
 * is set only when BattleStage.soundEnabled is true.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class TouchToggleListener extends InputListener {
    final BattleStage owner;

    TouchToggleListener(BattleStage owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean handled = true;
        if (!BattleStage.soundEnabled) {
            // Returning false when the flag is off declines the touch. scene2d then sends no
            // touchUp here, so boostTimer keeps whatever value it had.
            handled = false;
        } else {
            BattleStage.boostTimer = 1;
        }
        return handled;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        BattleStage.boostTimer = 0;
    }
}
