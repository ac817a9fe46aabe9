/*
 * Action callback that passes its own stage to the static BattleStage.refreshState and then
 * returns true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 刷新动作
 */
final class RefreshAction implements ActionCallback {

	final BattleStage screen;

	RefreshAction(BattleStage screen) {
		this.screen = screen;
	}

	@Override
	public final boolean act(float p0, Actor p1) {
		BattleStage.refreshState(screen);
		return true;
	}
}
