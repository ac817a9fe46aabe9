/*
 * Action callback that empties the map layer, removes the badge from the UI layer, and then runs
 * the owner's return-to-map routine.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ReturnToMapListener2 implements ActionCallback {
	final GameContext owner;

	ReturnToMapListener2(GameContext gamecontext) {
		owner = gamecontext;
	}

	@Override
	public final boolean act(float f, Actor actor) {
		LayerManager.clearLayer(Layer.map);
		LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
		GameContext.returnToMap(owner);
		return true;
	}
}
