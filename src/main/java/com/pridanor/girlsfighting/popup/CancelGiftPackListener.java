/*
 * Cancel button for the gift-pack popup. Pressing plays the click sound. Releasing logs an SDK
 * event when logging is on, then slides the panel down to y -480 over 0.3 s with pow3Out easing.
 * After the slide, CancelGiftPackCallback removes the backdrop and may end endless mode.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class CancelGiftPackListener extends ButtonListener
{
	final GameContext screen;
	
	
	
	/**
	 * The actor that slides away; the backdrop is a separate object held by the screen.
	 */
	private final ActorGroup panel;
	
	CancelGiftPackListener(final GameContext screen, final ActorGroup panel)
	{
		super();
		this.screen = screen;
		this.panel = panel;
	}
	
	
	@Override
	public final boolean onPress()
	{
		SoundPlayer.play("u_buttom.ogg");
		return true;
	}
	
	@Override
	public final void onRelease(final InputEvent event)
	{
		if (DebugFlags.sdkLogging) GameMain.sdkCallback.recordEvent("3礼包_虎牙妹妹_取消");
		final MoveToAction moveToAction = Actions.moveTo(0.0f, -480.0f, 0.3f, Interpolation.pow3Out);
		final Action callbackAction = ActionFactory.create(new CancelGiftPackCallback(this));
		// Chaining the callback after the move means the backdrop is only removed once the panel
		// has fully left.
		this.panel.addAction(Actions.sequence(moveToAction, callbackAction));
	}
	
}
