/*
 * Vertical drag-to-scroll for a panel. touchDown records the touch y and the panel y in shared
 * GameContext fields. touchDragged moves the panel by the finger's travel. touchUp springs the
 * panel back into range with a 0.5 s swingOut move. Because the drag state lives on the screen, it
 * must be set by touchDown before any drag on this panel.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.ActorGroup;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class ScrollDragListener3 extends InputListener
{
	final GameContext screen;
	
	
	
	
	private final ActorGroup panel;

	/**
	 * Scroll bound that, minus the screen's yOffset, gives the lowest y the panel may rest at.
	 */
	private final float limit;
	
	ScrollDragListener3(GameContext screen, final ActorGroup panel, final float limit)
	{
		super();
		this.screen = screen;
		this.panel = panel;
		this.limit = limit;
	}
	
	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		this.screen.touchStartY = y;
		this.screen.panelStartY = this.panel.getY();
		// Returning true claims the touch so that drag and up events reach this listener.
		return true;
	}
	
	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		// Both parts are truncated to int first. For example, limit 300.7 and yOffset 500.9 give
		// 300 - 500 = -200.
		final int mi = (int)(this.limit - (int)this.screen.yOffset);
		// When mi is above zero nothing snaps back, so the panel stays wherever the drag left it.
		if (mi <= 0)
		{
			// Above 0 returns to 0 and below mi returns to mi; a y between mi and 0 is left as is.
			if (this.panel.getY() > 0)
			{
				final MoveToAction moveToAction = Actions.moveTo(0.0f, 0.0f, 0.5f, Interpolation.swingOut);
				this.panel.addAction(moveToAction);
			}
			else if (this.panel.getY() < mi)
			{
				final MoveToAction moveToAction2 = Actions.moveTo(0.0f, (float)mi, 0.5f, Interpolation.swingOut);
				this.panel.addAction(moveToAction2);
			}
		}
	}
	
	@Override
	public final void touchDragged(final InputEvent event, final float x, final float y, final int pointer)
	{
		// y grows upward, so a finger moving down gives a positive offset. A start of 200 and a
		// current 150 give 50, placing the panel at panelStartY - 50.
		this.screen.dragOffset = this.screen.touchStartY - y;
		
		
		System.out.println("petChoiceOX:" + this.screen.dragOffset);
		System.out.println("@@@:"+this.panel.getY());

		this.panel.setPosition(0.0f, this.screen.panelStartY - this.screen.dragOffset);
	}
}
