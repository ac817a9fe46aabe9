/*
 * Action callback that sets the static BattleStage.mapIndex to 4, a value PauseToggleListener does
 * not block, and returns true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 设置状态动作
 */
final class SetStateAction implements ActionCallback {

	final BattleStage screen;

	SetStateAction(BattleStage screen) {
		this.screen = screen;
	}

	@Override
	public final boolean act(float p0, Actor p1) {
		BattleStage.mapIndex = 4;
		return true;
	}
}
