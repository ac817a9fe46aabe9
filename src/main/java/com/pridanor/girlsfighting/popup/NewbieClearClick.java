/*
 * Claim button shown when a level is cleared. It finishes the level, records the best score for
 * the level at index drawCount - 1, and on the first clear unlocks the next level and its linked
 * features. It then saves the player data and adds a RankingTransitionCallback to the top layer,
 * whose finish moves to the result screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class NewbieClearClick extends ButtonListener {
	final BattleStage screen;

	NewbieClearClick(final BattleStage stage) {
		screen = stage;
	}

	@Override
	public void onRelease(final InputEvent e) {
		if (DebugFlags.trackEvents && GameContext.drawCount == 1) {
			GameMain.sdkCallback.recordEvent("6_7_新手_1关领取");
		}

		screen.finishLevel();

		// The loop body only runs for i == drawCount - 1 and then breaks, so with drawCount 0 or
		// past the array end no score or unlock is touched. For example, drawCount 1 selects i =
		// 0.
		for (int i = 0; i < GameData.PlayerData.getBestScores().length; i++) {
			if (i != GameContext.drawCount - 1) {
				continue;
			}

			if (GameData.PlayerData.getBestScores()[i] < screen.pendingStep) {
				GameData.PlayerData.getBestScores()[i] = screen.pendingStep;
			}

			int b_m = ((LevelInfo) GameData.battleInfos.get(Integer.valueOf(GameData.PlayerData.getCurrentLevel()))).kind;
			if (b_m == 23) {
				BattleStage.applyRewardState(GameData.PlayerData.getCurrentLevel());
			}

			// Unlocks happen only while closingFlow is set. The flag is cleared afterwards, so a
			// later claim skips this block unless closingFlow is set again.
			if (BattleStage.closingFlow) {
				// unlock the next level the first time this one is cleared
				if (GameData.PlayerData.getUnlockedLevels()[i + 1] == 0 && i < 30) {
					GameData.PlayerData.getUnlockedLevels()[i + 1] = 1;

					// Clearing index i unlocks level i + 1. Levels 1, 2 and 3 set featureUnlocks
					// at the same index and call their stage hook, levels 5 and 6 set their index,
					// and level 11 sets featureUnlocks[7]. For example, i = 0 unlocks level 1,
					// sets featureUnlocks[1] and calls onStageOneCleared.
					if (i + 1 == 1) {
						GameData.PlayerData.getFeatureUnlocks()[1] = 1;
						GameData.PlayerData.onStageOneCleared();
					}
					if (i + 1 == 2) {
						GameData.PlayerData.getFeatureUnlocks()[2] = 1;
						GameData.PlayerData.onStageTwoCleared();
					}
					if (i + 1 == 3) {
						GameData.PlayerData.getFeatureUnlocks()[3] = 1;
						GameData.PlayerData.onStageThreeCleared();
					}
					if (i + 1 == 5) {
						GameData.PlayerData.getFeatureUnlocks()[5] = 1;
					}
					if (i + 1 == 6) {
						GameData.PlayerData.getFeatureUnlocks()[6] = 1;
					}
					if (i + 1 == 11) {
						GameData.PlayerData.getFeatureUnlocks()[7] = 1;
					}

					BattleStage.isReady = true;
				}
				BattleStage.closingFlow = false;
			}
			break;
		}

		screen.dispose();
		GameContext.drawCount = 0;

		BattleStage.isScrolling = true;

		GameContext.applyReward(1, 0);
		GameContext.applyReward(27, 0);
		// Saved after both applyReward calls and all unlocks, so the stored data includes them.
		SaveManager.save(GameData.PlayerData);

		BattleStage.mapIndex = 6;

		BattleStage.setPaused(false);

		final RankingTransitionCallback rankTransition = new RankingTransitionCallback(this);
		LayerManager.addToLayer(Layer.top, rankTransition);
	}

	@Override
	public boolean onPress() {
		SoundPlayer.play("u_buttom.ogg");
		return true;
	}
}
