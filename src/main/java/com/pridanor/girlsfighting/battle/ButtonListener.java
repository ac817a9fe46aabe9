package com.pridanor.girlsfighting.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * What a button does when touched: onPress on touch down, onRelease on touch up (ButtonActor,
 * ButtonActor2). Not a scene2d listener; the buttons call it from their own.
 */
public abstract class ButtonListener {

	/** @return whether the press is consumed (the buttons call onRelease either way). */
	public abstract boolean onPress();

	public abstract void onRelease(InputEvent event);
}
