/*
 * Touch listener for a confirmation panel that accepts touches landing on a ButtonActor. On
 * release of the first pointer, a button named yes leaves the battle for the result screen. Any
 * other button only removes the panel from the top layer.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class DialogTouchListener extends InputListener {
	private final ActorGroup page;

	final BattleStage screen;

	DialogTouchListener(final BattleStage stage, final ActorGroup panel) {
		screen = stage;
		page = panel;
	}

	@Override
	public boolean touchDown(final InputEvent e, final float x, final float y, final int ptr, final int btn) {
		// In scene2d, returning false here means touchUp is not delivered for this touch, so only
		// ButtonActor targets reach touchUp.
		return e.getTarget() instanceof ButtonActor;
	}

	@Override
	public void touchUp(final InputEvent e, final float x, final float y, final int ptr, final int btn) {
		// Only pointer 0 is acted on; releases from any other pointer are ignored.
		if (e.getPointer() != 0) {
			return;
		}

		if (e.getTarget().getName().equals("yes")) {
			BattleStage.closingFlow = false;
			GameContext.drawCount = 0;
			screen.exitRequested = false;

			BattleStage.setPaused(false);

			int b_m = ((LevelInfo) GameData.battleInfos.get(Integer.valueOf(GameData.PlayerData.getCurrentLevel()))).kind;
			// Levels of kind 23 skip applyRewardState here, while NewbieClearClick applies it only
			// for that kind.
			if (b_m != 23) {
				BattleStage.applyRewardState(GameData.PlayerData.getCurrentLevel());
			}

			// Bonus coins are credited when either flag is set, and maxReached is reset together
			// with them.
			if (GameContext.consumeStamina || GameContext.backRequested) {
				GameData.PlayerData.setCoins(GameData.PlayerData.getCoins() + BattleStage.bonusCoins);
				GameContext.maxReached = 0;
			}

			BattleStage.resetRound(screen);
			screen.changeScreen(GameMain.resultScreen);

			return;
		}

		LayerManager.removeFromLayer(Layer.top, page);
	}
}
