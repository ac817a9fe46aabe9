/*
 * Handles taps on a panel's buttons. Touch-down accepts only ButtonActor targets, and touch-up on
 * pointer 0 dispatches by actor name. "back" slides the panel out, then clears the top layer
 * through ButtonCallback. "teach" resets the tutorial state and switches to the loading screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class ButtonClickListener extends InputListener {

    final GameContext screen;
    private final ActorGroup panel;

    ButtonClickListener(GameContext context, ActorGroup actorGroup) {
        screen = context;
        panel = actorGroup;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning false for other targets means touchUp is never delivered for them.
        return event.getTarget() instanceof ButtonActor;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {

        // Only the first pointer's release acts, so a second finger cannot trigger a button.
        if(event.getPointer() != 0) {
            return;
        }

        Actor target = event.getTarget();
        if (target.getName().equals("back")) {
            SoundPlayer.play("u_cancel.ogg");
            MoveToAction moveToAction = Actions.moveTo((float) 0, (float) -480, 0.3F, Interpolation.pow3In);

            Action closeAction = ActionFactory.create(new ButtonCallback(this));
            // The sequence runs the close callback only after the 0.3 s slide to y = -480 has
            // ended.
            panel.addAction(Actions.sequence(moveToAction, closeAction));
        }

        if (target.getName().equals("teach")) {
            screen.prepareTutorial();
            SoundPlayer.play("u_btn_click.ogg");
            // Layers are cleared and flags set before changeScreen. mapType 2 sends StateHandler
            // into its startMapStage branch, and teach flag 0 is set to 1 right after the progress
            // reset.
            LayerManager.clearAll();
            GameContext.dismissing = true;
            GameData.playerData.resetTeachProgress();
            GameContext.mapType = 2;
            GameData.playerData.getTeachFlags()[0] = 1;
            screen.changeScreen(GameMain.loadingScreen);
        }
    }
}
