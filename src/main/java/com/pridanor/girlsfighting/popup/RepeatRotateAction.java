/*
 * Spawns gemH on backLayer at x = hitbox[0] plus half the hero's width and y = hitbox[1] plus half
 * of hitbox[3]. It stores the result as the shared attackEffect and spins it forever with the
 * given rotation.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 重复旋转动作
 */
final class RepeatRotateAction implements ActionCallback {

	private final Action rotation;

	RepeatRotateAction(Action rotation) {
		this.rotation = rotation;
	}

	@Override
	public final boolean act(float p0, Actor p1) {
		BattleStage.attackEffect = BattleStage.gemH.spawn(BattleStage.hero.getHitBox()[0] + (BattleStage.hero.getWidth() / 2.0f), BattleStage.hero.getHitBox()[1] + (BattleStage.hero.getHitBox()[3] / 2.0f), BattleStage.backLayer);
		// Transform must be on for the group's rotation to affect how its children are drawn.
		BattleStage.attackEffect.setTransform(true);
		BattleStage.attackEffect.addAction(Actions.repeat(-1, rotation));
		return true;
	}
}
