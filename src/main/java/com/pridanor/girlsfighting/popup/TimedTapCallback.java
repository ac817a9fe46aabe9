package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;

final class TimedTapCallback implements com.pridanor.girlsfighting.engine.scene.action.ActionCallback {

	final GameContext owner;

	TimedTapCallback(GameContext gameContext) {
		owner = gameContext;
	}

	/**
	 * Returns true once buildBottomBar has run; no state is kept beyond owner.
	 */
	@Override
	public final boolean act(float delta, Actor actor) {
		owner.buildBottomBar();
		return true;
	}
}
