/*
 * Finishes the chest sequence on screen.hitSound. It drops and clears the chest icon, spawns a
 * tileY effect at (424, 240) into activateMagnet, adds 500 to the static score and plays the chest
 * sound. It then resets hitSound and takes it off the ui layer.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.audio.SoundManager;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 打开宝箱动作
 */
final class ChestOpenAction implements ActionCallback {

	final BattleStage screen;

	ChestOpenAction(BattleStage screen) {
		this.screen = screen;
	}

	@Override
	public final boolean act(float p0, Actor p1) {
		screen.hitSound.chestIcon.remove();
		screen.hitSound.chestIcon.clear();
		screen.tileY.spawn(424.0f, 240.0f, BattleStage.activateMagnet);
		BattleStage.score += 500;
		SoundManager.play("baoxiang");
		// Only on level 8 does bossPhase move to 1, and the same value is pushed into aimTarget.
		if (BattleStage.currentLevel2.getLevel() == 8) {
			BattleStage.bossPhase = 1;
			BattleStage.aimTarget.setValue(BattleStage.bossPhase);
		}
		screen.hitSound.reset();
		LayerManager.removeFromLayer(Layer.ui, screen.hitSound);
		return true;
	}
}
