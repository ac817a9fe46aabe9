/*
 * Each call puts panel on the ui layer, sets its alpha from the shared screen.transitionProgress,
 * then raises that progress by 0.1.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 淡入动作
 */
final class FadeInAction implements ActionCallback {

	final BattleStage screen;
	private final ImageActor panel;

	FadeInAction(BattleStage screen, ImageActor panel) {
		this.screen = screen;
		this.panel = panel;
	}

	@Override
	public final boolean act(float p0, Actor p1) {
		LayerManager.addToLayer(Layer.ui, panel);
		// The cap is applied before alpha is set, so alpha never passes 1: from 0.95 a call gives
		// alpha 0.95 and progress 1.05, and the next call clamps to 1, gives alpha 1 and leaves
		// progress at 1.1.
		if (screen.transitionProgress >= 1.0f) {
			screen.transitionProgress = 1.0f;
		}
		panel.setColor(1.0f, 1.0f, 1.0f, screen.transitionProgress);
		screen.transitionProgress = (float) (screen.transitionProgress + 0.1d);
		return true;
	}
}
