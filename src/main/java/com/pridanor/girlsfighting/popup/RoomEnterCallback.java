/*
 * Action callback that runs after a room is chosen in RoomSelectClickListener. It disposes the
 * context's glow and icon layers if they exist, removes the room panel from the map layer, resets
 * the page index to 0, and rebuilds the shop and map panel.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class RoomEnterCallback implements ActionCallback {

	final RoomSelectClickListener owner;
	private final ActorGroup panel;

	RoomEnterCallback(RoomSelectClickListener listener, ActorGroup actorGroup) {
		owner = listener;
		panel = actorGroup;
	}

	@Override
	public final boolean act(float delta, Actor actor) {
		// Setting each field to null after dispose means a later run sees null and skips it, so a
		// layer is disposed once.
		if (owner.owner.glowLayer != null) {
			owner.owner.glowLayer.dispose();
			owner.owner.glowLayer = null;
		}
		if (owner.owner.iconLayer != null) {
			owner.owner.iconLayer.dispose();
			owner.owner.iconLayer = null;
		}
		LayerManager.removeFromLayer(Layer.map, panel);
		owner.owner.pageIndex = 0;
		owner.owner.buildShop();
		owner.owner.buildMapPanel();
		return true;
	}

}
