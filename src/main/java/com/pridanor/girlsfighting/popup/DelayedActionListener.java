/*
 * Button handler whose release hands the delayed step to DelayedMapCallback, which clears the map
 * and sprite layers and builds the room select panel.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * Runs slideOutPanels at once and the map switch 0.2 s later.
 */
final class DelayedActionListener extends ButtonListener {
    final GameContext game;

    DelayedActionListener(GameContext game) {
        this.game = game;
    }

    @Override
    public final void onRelease(InputEvent event) {
        this.game.slideOutPanels();
        SequenceAction sequence = Actions.sequence(Actions.delay(0.2F), ActionFactory.create(new DelayedMapCallback(this)));
        // The sequence advances through contentPanel's own act calls, so if contentPanel leaves
        // the stage before 0.2 s pass, the map switch does not happen.
        this.game.contentPanel.addAction(sequence);
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return false;
    }
}
