/*
 * Shrinks the group away when a ButtonActor in it is released. The group scales to zero over 0.3
 * seconds with pow2In easing. A CoinExchangeListener step then runs with the touched actor, the
 * group and the backdrop.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class ShrinkOnTouchListener extends InputListener {
    final LuckyWheelPanel wheelPanel;
    private final Group group;
    private final ColorBackdrop backdrop;

    ShrinkOnTouchListener(LuckyWheelPanel luckyWheelPanel1, Group group1, ColorBackdrop colorBackdrop1) {
        super();
        this.wheelPanel = luckyWheelPanel1;
        this.group = group1;
        this.backdrop = colorBackdrop1;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // In scene2d, touchUp reaches this listener only if touchDown returned true. Releases are
        // therefore handled only for presses that began on a ButtonActor.
        return event.getTarget() instanceof ButtonActor;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Only the first pointer triggers the shrink; a release by any other pointer does nothing.
        if(event.getPointer() == 0) {
            Actor actor = event.getTarget();
            SequenceAction action = Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.3F, Interpolation.pow2In), ActionFactory.create(new CoinExchangeListener(this, actor, this.group, this.backdrop)));
            this.group.addAction(action);
        }

    }
}
