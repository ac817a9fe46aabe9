/*
 * Takes panel off the ui layer, detaches it from its parent and clears it, then returns true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 移除Actor动作
 */
final class RemoveActorAction implements ActionCallback {

	final BattleStage screen;
	private final ImageActor panel;

	RemoveActorAction(BattleStage screen, ImageActor panel) {
		this.screen = screen;
		this.panel = panel;
	}

	@Override
	public final boolean act(float p0, Actor p1) {
		LayerManager.removeFromLayer(Layer.ui, panel);
		// clear() after remove() drops the panel's actions and listeners, so nothing attached to
		// it keeps running once it is off the stage.
		panel.remove();
		panel.clear();
		return true;
	}
}
