/*
 * Release handler that ends the battle and moves to the result screen. It clears effectStage,
 * hides the HUD and resets GameContext.dismissing. It sets mapType from the first tutorial step,
 * then marks that step done, applies reward (0, 0), saves and changes screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.GameData;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 教程完成监听器
 */
final class TutorialDoneListener extends InputListener {

	final BattleStage screen;
	private final boolean tutorialShown;

	/**
	 * 构造教程完成监听器
	 *
	 * @param screen         所属的BattleStage实例
	 * @param tutorialShown  是否已经展示过教程
	 */
	TutorialDoneListener(BattleStage screen, boolean tutorialShown) {
		this.screen = screen;
		this.tutorialShown = tutorialShown;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// 清空舞台
		screen.effectStage.clear();
		// 隐藏HUD
		BattleStage.setHudVisible(false);
		GameContext.dismissing = false;
		// 检查新手教程状态
		if (GameData.PlayerData.getTutorialSteps()[0] == 0) {
			// The completion event is recorded only when tutorialShown is false and logging is on.
			if (!tutorialShown && DebugFlags.logEnabled) {
				GameMain.sdkCallback.recordEvent("4_3_新手_新手完成");
			}
			// mapType is 1 only while the first tutorial step is still 0; the step is set to 1
			// right after this check, so later completions take the mapType 0 branch.
			GameContext.mapType = 1;
		} else {
			GameContext.mapType = 0;
		}
		// 标记教程已完成
		GameData.PlayerData.getTutorialSteps()[0] = 1;
		GameContext.applyReward(0, 0);
		GameData.PlayerData.saveData();
		// 切换到resultScreen
		screen.changeScreen(GameMain.resultScreen);
	}
}
