/*
 * Handles the cancel button on the result dialog. Press only plays a cancel sound. Release takes
 * the backdrop off the ui layer straight away, then starts a slide on the screen's resultGroup. A
 * HideUiCallback is queued behind the slide and reaches resultGroup through this listener's screen
 * field.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/**
 * Cancel button. It closes the dialog, slides resultGroup down, and only then drops it from the
 * ui layer.
 */
final class CancelClickListener extends ButtonListener {
    /**
     * Backdrop that is removed at the start of release, before the slide begins.
     */
    private final ColorBackdrop dialog;

    /**
     * Package-visible so that HideUiCallback can read resultGroup from it.
     */
    final GameContext screen;

    CancelClickListener(GameContext giftPanel, ColorBackdrop colorBackdrop) {
        this.screen = giftPanel;
        this.dialog = colorBackdrop;
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_cancel.ogg");
        return false;
    }

    @Override
    public final void onRelease(InputEvent event) {
        LayerManager.removeFromLayer(Layer.ui, this.dialog);
        // Moves to x 0, y -480 over 0.3 seconds, easing out with pow3Out.
        MoveToAction moveToAction = Actions.moveTo(0.0f, -480.0f, 0.3f, Interpolation.pow3Out);
        HideUiCallback actionCallback = new HideUiCallback(this);
        Action action = ActionFactory.create(actionCallback);
        // The sequence holds back the removal callback until the move has finished; adding the
        // callback on its own would detach resultGroup before the slide could be seen.
        this.screen.resultGroup.addAction(Actions.sequence(moveToAction, action));
    }
}
