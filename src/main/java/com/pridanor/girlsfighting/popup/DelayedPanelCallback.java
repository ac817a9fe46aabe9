/*
 * Action callback that runs at the end of the 0.3 s delay queued by DelayedPanelClickListener. It
 * empties the map and sprite layers, then has the owning GameContext, reached through the
 * listener, build the room-select panel.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class DelayedPanelCallback implements ActionCallback {

	final DelayedPanelClickListener owner;

	DelayedPanelCallback(DelayedPanelClickListener listener) {
		owner = listener;
	}

	@Override
	public final boolean act(float delta, Actor actor) {
		// Both the map and sprite layers are emptied before buildRoomSelectPanel runs.
		LayerManager.clearLayer(Layer.map);
		LayerManager.clearLayer(Layer.sprite);
		owner.owner.buildRoomSelectPanel();
		return true;
	}

}
