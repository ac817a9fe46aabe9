/*
 * Close button that slides a popup away. On release the backdrop fades to alpha 0.1 while the
 * group moves to y -480 with pow3Out easing, both in 0.3 s. Then SlideOutCloseCallback removes
 * both from the top layer and, unless hideOnFinish is set, opens tip dialog 0. onPress returns
 * false.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class SlideOutCloseListener2 extends ButtonListener {
    final GameContext screen;

    /**
     * Backdrop behind the popup; it is faded here and taken off the top layer by the callback.
     */
    private final ColorBackdrop dialog;

    private final Group group;
    /**
     * Handed to the callback unchanged; true closes without the tip dialog.
     */
    private final boolean hideOnFinish;

    SlideOutCloseListener2(final GameContext screen, final ColorBackdrop dialog, final Group group, final boolean hideOnFinish) {
        super();
        this.screen = screen;
        this.dialog = dialog;
        this.group = group;
        this.hideOnFinish = hideOnFinish;
    }

    @Override
    public final boolean onPress() {
        return false;
    }

    @Override
    public final void onRelease(final InputEvent event) {
        final MoveToAction moveToAction = Actions.moveTo(0.0f, -480.0f, 0.3f, Interpolation.pow3Out);
        final Action callbackAction = ActionFactory.create(new SlideOutCloseCallback(this, this.dialog, this.group, this.hideOnFinish));
        // Started outside the sequence, so it runs at the same time as the slide and ends with it
        // after 0.3 s.
        this.dialog.addAction(Actions.alpha(0.1f, 0.3f));
        // The callback is the second step, so the actors stay on the layer until the move to y
        // -480 completes.
        this.group.addAction(Actions.sequence(moveToAction, callbackAction));
    }
}
