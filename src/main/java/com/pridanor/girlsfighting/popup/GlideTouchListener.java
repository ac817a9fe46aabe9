/*
 * Touch input for the glide control. A press is refused while an action cooldown, an animation or
 * the beaten state is active. An accepted press selects the hit zone, increments columnCount on
 * kind-14 levels and, with hold enabled, increments atlasIndex and may start a glide. Release
 * resets the hold state and ends a glide on the glide zone.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class GlideTouchListener extends InputListener {
	final BattleStage screen;

	GlideTouchListener(final BattleStage stage) {
		screen = stage;
	}

	@Override
	public boolean touchDown(final InputEvent e, final float x, final float y, final int ptr, final int btn) {
		// skill is true when input must be blocked; returning its negation means touchUp only
		// arrives for accepted presses.
		boolean skill = BattleStage.actionCooldown > 0.0F || screen.animating || BattleStage.beaten;

		if (!skill) {
			BattleStage.hitZone.setSelected(true);
			if (((LevelInfo) GameData.battleInfos.get(Integer.valueOf(GameData.PlayerData.getCurrentLevel()))).kind == 14) {
				BattleStage.columnCount++;
			}

			if (GameData.PlayerData.isHoldEnabled()) {
				BattleStage.atlasIndex++;
				// A glide only starts when elapsed is exactly 0 and active is set.
				if (screen.elapsed == 0.0F && BattleStage.active) {
					screen.beginGlide();
				}
			}
		}

		return !skill;
	}

	@Override
	public void touchUp(final InputEvent e, final float x, final float y, final int ptr, final int btn) {
		if (GameData.PlayerData.isHoldEnabled()) {
			BattleStage.atlasIndex = 0;
			BattleStage.active = false;
		}

		if (BattleStage.hitZone.getName().equals("glide")) {
			screen.endGlide();
		}
	}
}
