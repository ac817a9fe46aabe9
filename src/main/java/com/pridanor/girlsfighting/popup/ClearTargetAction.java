/*
 * Ends the aiming effect that RepeatRotateAction starts: it restores allyPanel to white if it
 * exists, releases and nulls attackEffect, and zeroes attackCooldown so AimTargetTask's hit
 * cadence restarts.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 清除目标动作
 */
final class ClearTargetAction implements ActionCallback {

	ClearTargetAction() {
	}

	@Override
	public final boolean act(float p0, Actor p1) {
		if (BattleStage.allyPanel != null) {
			BattleStage.allyPanel.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		BattleStage.attackEffect.release();
		BattleStage.attackEffect = null;
		BattleStage.attackCooldown = 0;
		return true;
	}
}
