/*
 * Each call sets panel's alpha to the shared screen.transitionProgress, then lowers that value by
 * 0.1; nothing here clamps it, so further calls keep it falling below 0.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 淡出动作
 */
final class FadeOutAction implements ActionCallback {

	final BattleStage screen;
	private final ImageActor panel;

	FadeOutAction(BattleStage screen, ImageActor panel) {
		this.screen = screen;
		this.panel = panel;
	}

	@Override
	public final boolean act(float p0, Actor p1) {
		panel.setColor(1.0f, 1.0f, 1.0f, screen.transitionProgress);
		screen.transitionProgress = (float) (screen.transitionProgress - 0.1d);
		return true;
	}
}
