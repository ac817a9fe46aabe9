package com.pridanor.girlsfighting.engine.scene.action;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Wraps an ActionCallback in a scene2d Action.
 */
public final class ActionFactory {
	private ActionFactory() {
	}

	/** An Action that calls the callback each frame until the callback returns true. */
	public static Action create(final ActionCallback callback) {
		return new Action() {
			@Override
			public boolean act(float delta) {
				return callback.act(delta, getActor());
			}
		};
	}
}
