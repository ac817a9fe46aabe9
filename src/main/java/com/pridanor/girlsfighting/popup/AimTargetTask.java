/*
 * Each run, while BattleStage.allyPanel exists, turns BattleStage.attackEffect to face that panel
 * from the hero and hits the panel on a fixed cadence. It advances the shared static
 * BattleStage.attackCooldown, which ClearTargetAction resets to 0. On every hit it replaces
 * BattleStage.crownSprite with a fresh bossHitEffect spawn.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 瞄准目标任务
 */
final class AimTargetTask implements Runnable {

	AimTargetTask() {
	}

	@Override
	public final void run() {
		if (BattleStage.allyPanel != null) {
			// The counter is advanced before the cadence checks below, so the first hit lands on
			// the fifteenth run after a reset.
			BattleStage.attackCooldown = BattleStage.attackCooldown + 1;
			float heroX = BattleStage.hero.getX();
			float heroY = BattleStage.hero.getY() - (BattleStage.hero.getHeight() / 2.0f);
			float targetX = BattleStage.allyPanel.getX();
			float targetY = BattleStage.allyPanel.getY() - (BattleStage.allyPanel.getHeight() / 2.0f);
			// 弧度转角度
			float angle = (float) (Math.acos((targetX - heroX) / ((float) Math.sqrt((heroX - targetX) * (heroX - targetX) + (heroY - targetY) * (heroY - targetY)))) * 57.2957763671875d);
			// acos only yields 0 to 180 degrees, so the sign comes from the vertical offset: hero
			// (0,0) and target (10,10) give acos(10/14.14) = 45, negated to -45 because the target
			// is higher, and the effect is then rotated to 45.
			if (targetY > heroY) {
				angle = -angle;
			}
			if (BattleStage.attackEffect.getRotation() != angle) {
				BattleStage.attackEffect.addAction(Actions.rotateTo(-angle, 0.1f));
			}
			// Every 15th run is a hit: the panel turns red, the previous crown sprite is released,
			// and the hit either has a 50% chance of applying an item effect (when consumeStamina
			// is set) or takes 1 HP.
			if (BattleStage.attackCooldown % 15 == 0) {
				BattleStage.allyPanel.setColor(1.0f, 0.0f, 0.0f, 1.0f);
				if (BattleStage.crownSprite != null) {
					BattleStage.crownSprite.release();
					BattleStage.crownSprite = null;
				}
				BattleStage.crownSprite = BattleStage.bossHitEffect.spawn(BattleStage.allyPanel.getX(), BattleStage.allyPanel.getY() - (BattleStage.allyPanel.getHeight() / 2.0f), BattleStage.backgroundLayer);
				if (GameContext.consumeStamina) {
					if (Math.random() > 0.5d) {
						BattleStage.applyItemEffect(BattleStage.allyPanel);
					}
				} else {
					BattleStage.allyPanel.setCurrentHp(BattleStage.allyPanel.getCurrentHp() - 1);
				}
			}
			// The counter passes 15 only once between resets, so the hurt sound plays on the first
			// hit only.
			if (BattleStage.attackCooldown == 15) {
				SoundPlayer.play("bosshurt.ogg");
			}
			// Multiples of 30 are also multiples of 15, so on those runs the red just set is
			// overwritten; the panel shows red from 15 to 30, 45 to 60, and so on.
			if (BattleStage.attackCooldown % 30 == 0) {
				BattleStage.allyPanel.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
		}
	}
}
