/*
 * Builds an enemy1 map object from the mapObjects set at x = scrollOffset2 + scrollSpeed2, y =
 * 280, and hands it to spawnFlyingItem with a random int drawn by RandomUtil.randomInt(100, 700).
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.MapObject;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 生成敌人动作
 */
final class SpawnEnemyAction implements ActionCallback {

	final BattleStage screen;

	SpawnEnemyAction(BattleStage screen) {
		this.screen = screen;
	}

	@Override
	public final boolean act(float p0, Actor p1) {
		BattleStage.spawnFlyingItem(MapObject.createWithBounds("mapObjects", "enemy1", BattleStage.scrollOffset2 + BattleStage.scrollSpeed2, 280.0f, null, 3), RandomUtil.randomInt(100, 700));
		return true;
	}
}
