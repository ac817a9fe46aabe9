/*
 * Touch handler for the buttons of a confirm panel. touchDown claims touches whose target is a
 * ButtonActor. On touchUp from the first pointer, it scales the panel to zero over 0.3 s with
 * pow2In easing and then runs a ConfirmDialogAction, which acts on the tapped button's name. The
 * constructor fixes restoreHelp and focused to false and itemIndex to 10; only hovered comes from
 * the caller.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class ScaleOutTouchListener extends InputListener
{
    private final Group panel;
    private final ColorBackdrop backdrop;
    final BattleStage screen;
    private final boolean restoreHelp;
    private final boolean hovered;
    private final boolean focused;
    private final int itemIndex;

    ScaleOutTouchListener(BattleStage screen, Group panel, ColorBackdrop backdrop, boolean hovered)
    {
        this.screen = screen;
        this.panel = panel;
        this.backdrop = backdrop;
        this.restoreHelp = false;
        this.hovered = hovered;
        this.focused = false;
        // With these fixed values, a yes tap always starts purchase 10, and a cancel can only show
        // the lose transition, which happens when hovered is true.
        this.itemIndex = 10;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // Only ButtonActor targets are claimed, so taps on the panel background never reach
        // touchUp.
        return event.getTarget() instanceof ButtonActor;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        if (event.getPointer() != 0)
            return;

        Actor target = event.getTarget();
        ConfirmDialogAction dialogAction = new ConfirmDialogAction(this, target, panel, backdrop, restoreHelp, hovered, focused, itemIndex);
        // The choice is resolved only after the scale-out finishes, so the panel leaves the layer
        // once it has shrunk to nothing.
        SequenceAction seq = Actions.sequence(Actions.scaleTo(0, 0, 0.3f, Interpolation.pow2In), ActionFactory.create(dialogAction));
        panel.addAction(seq);
    }
}
