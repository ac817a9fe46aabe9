/*
 * Handles popup "056" from NextStepListener. Touch-down plays a click sound. Release removes
 * dialogGroup, then slides bottomPanel2 to y -480 over 0.3 seconds with pow5In, after which
 * SlideOutCallback runs. The screen is three hops up, via NextStepListener, DialogClosedCallback
 * and ExitDialogClick.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class SlideOutListener extends InputListener {
    final NextStepListener parent;

    SlideOutListener(NextStepListener nextStepListener) {
        this.parent = nextStepListener;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundPlayer.play("u_buttom.ogg");
        // Returning true is what lets touchUp reach this listener.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
        MoveToAction moveToAction = Actions.moveTo(0.0f, -480.0f, 0.3f, Interpolation.pow5In);
        SlideOutCallback actionCallback = new SlideOutCallback(this);
        Action action = ActionFactory.create(actionCallback);
        // The sequence makes SlideOutCallback wait until the panel has fully slid out.
        this.parent.parent.parent.screen.bottomPanel2.addAction(Actions.sequence(moveToAction, action));
    }
}
