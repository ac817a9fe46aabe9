/*
 * Action callback that, when an action sequence reaches it, attaches the owning context's game
 * panel to the given actor group.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class AddLayerListener implements ActionCallback {
	final GameContext owner;
	private final ActorGroup layer;

	AddLayerListener(GameContext gamecontext, ActorGroup actorgroup) {
		owner = gamecontext;
		layer = actorgroup;
	}

	@Override
	public final boolean act(float f, Actor actor) {
		// The panel is read from the owner when the action fires.
		layer.addActor(owner.gamePanel);
		return true;
	}
}
