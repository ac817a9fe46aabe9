/*
 * Action callback that ends the delayed map switch started by DelayedMapSwitchClickListener. It
 * removes the given panel group from the map layer, resets the context's page index to 0, then
 * builds the shop and the map panel on the GameContext reached through the listener.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class MapSwitchCallback2 implements ActionCallback {

	final DelayedMapSwitchClickListener owner;
	private final ActorGroup panel;

	MapSwitchCallback2(DelayedMapSwitchClickListener listener, ActorGroup panelGroup) {
		owner = listener;
		panel = panelGroup;
	}

	@Override
	public final boolean act(float delta, Actor actor) {
		LayerManager.removeFromLayer(Layer.map, panel);
		// The page index is reset before the builds, so they run with page 0 set.
		owner.owner.pageIndex = 0;
		owner.owner.buildShop();
		owner.owner.buildMapPanel();
		return true;
	}

}
