/*
 * Gesture listener on a sliding panel. When a touch ends while the panel sits at x -848 and the
 * screen has no broadcast button yet, it spawns one through the shared factory at the centre of
 * the target button. Base gesture handling then runs.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class PopupTouchListener extends ActorGestureListener
{
	final GameContext screen;
	
	
	
	private final ButtonActor target;
	private final Group panel;
	
	PopupTouchListener(final GameContext screen, final Group panel, final ButtonActor target)
	{
		super();
		this.screen = screen;
		this.panel = panel;
		this.target = target;
	}
	
	
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		// The null check keeps at most one broadcast button; the exact float compare means any
		// other x, even -847.9, skips spawning.
		if (this.panel.getX() == -848 && this.screen.broadcastButton == null)
		{
			// The centre is position plus half the size: a target at (100, 40) sized 80 by 60
			// gives (140, 70).
			final float x1 = this.target.getX() + this.target.getWidth() / 2;
			final float y1 = this.target.getY() + this.target.getHeight() / 2;
			
			this.screen.broadcastButton = GameContext.buttonFactory.spawn(x1, y1, this.panel);
		}
		// Always forwarded so the base gesture detection still sees the touch end, whether or not
		// a button was spawned.
		super.touchUp(event, x, y, pointer, button);
	}
	
	@Override
    public final void fling(InputEvent event, float velocityX, float velocityY, int button) {
		super.fling(event, velocityX, velocityY, button);
	}
	
}
