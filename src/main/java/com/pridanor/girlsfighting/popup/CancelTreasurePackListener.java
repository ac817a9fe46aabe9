/*
 * Cancel button for the treasure-pack popup. The press is consumed silently. Releasing slides the
 * panel to y -480 over 0.3 s with pow3Out easing and then runs PanelClearCallback. It also logs an
 * SDK event when logging is on.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class CancelTreasurePackListener extends ButtonListener
{
	final GameContext screen;
	
	
	
	private final ActorGroup panel;
	
	CancelTreasurePackListener(final GameContext screen, final ActorGroup panel)
	{
		super();
		this.screen = screen;
		this.panel = panel;
	}
	
	
	@Override
	public final boolean onPress()
	{
		return true;
	}
	
	@Override
	public final void onRelease(final InputEvent event)
	{
		final MoveToAction moveToAction = Actions.moveTo(0.0f, -480.0f, 0.3f, Interpolation.pow3Out);
		// The callback is created here but runs only after the move finishes, because both sit in
		// one sequence on the panel.
		final Action callbackAction = ActionFactory.create(new PanelClearCallback(this));
		this.panel.addAction(Actions.sequence(moveToAction, callbackAction));
		
		// Logged at release time, before the slide has finished.
		if (DebugFlags.sdkLogging) GameMain.sdkCallback.recordEvent("2\u793c\u5305_\u701a\u5821\u5b9d_\u53d6\u6d88");
	}
	
}
