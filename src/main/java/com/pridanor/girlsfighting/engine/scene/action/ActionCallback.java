package com.pridanor.girlsfighting.engine.scene.action;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One step of a scripted action, run by the Action that ActionFactory wraps it in.
 */
public interface ActionCallback {
	/**
	 * Called each frame with the frame's delta and the actor running the action; returning true
	 * ends the action, false calls it again next frame.
	 */
	boolean act(float delta, Actor actor);
}
