/*
 * Consumes target: it spawns buttonMenu at (58, 315) on backgroundLayer and adds one to the static
 * bonusCoins. It then removes target from activateMagnet and from its parent before clearing it.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 移除目标动作
 */
final class RemoveTargetAction implements ActionCallback {

	private final ImageActor target;

	RemoveTargetAction(ImageActor target) {
		this.target = target;
	}

	@Override
	public final boolean act(float p0, Actor p1) {
		BattleStage.buttonMenu.spawn(58.0f, 315.0f, BattleStage.backgroundLayer);
		BattleStage.bonusCoins = BattleStage.bonusCoins + 1;
		BattleStage.activateMagnet.removeActor(target);
		target.remove();
		target.clear();
		return true;
	}
}
