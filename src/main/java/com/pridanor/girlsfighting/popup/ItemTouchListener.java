/*
 * Touch handler on a confirm dialog group. It accepts a touch only when it lands on a ButtonActor.
 * On release it shrinks the whole group to zero over 0.3 s with pow2In easing. ConfirmCallback
 * then receives the released actor and this index, and either buys or cancels.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class ItemTouchListener extends InputListener
{
	final GameContext screen;
	
	
	
	
	private final Group group;
	/**
	 * Purchase id handed on to ConfirmCallback, which passes it to ShopPurchase.startPurchase when
	 * "yes" is chosen.
	 */
	private final int index;
	
	
	ItemTouchListener(final GameContext screen, final Group group, final int index)
	{
		super();
		this.screen = screen;
		this.group = group;
		this.index = index;
	}
	
	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		// Returning false for other targets means scene2d will not send the matching touchUp, so
		// taps on the dialog background do nothing.
		return event.getTarget() instanceof ButtonActor;
	}
	
	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		// Only the first pointer acts, so lifting a second finger cannot start a second
		// shrink-and-confirm sequence.
		if (event.getPointer() != 0) return;
		
		final Actor actor = event.getTarget();
		// The target is taken from the event, which lets one listener on the group serve both the
		// yes and no buttons.
		final SequenceAction seq = Actions.sequence(Actions.scaleTo(0f, 0f, 0.3f, Interpolation.pow2In), ActionFactory.create(new ConfirmCallback(this, actor, this.index)));
		this.group.addAction(seq);
	}
	
}
