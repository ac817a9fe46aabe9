/*
 * Clears any actions running on effectNode, so none of them can change it afterwards, then sets it
 * to the value fixed at construction.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 设置计数器动作
 */
final class SetCounterAction implements ActionCallback {

	final BattleStage screen;
	private final int value;

	SetCounterAction(BattleStage screen, int value) {
		this.screen = screen;
		this.value = value;
	}

	@Override
	public final boolean act(float p0, Actor p1) {
		BattleStage.effectNode.clearActions();
		BattleStage.effectNode.setValue(value);
		return true;
	}
}
