/*
 * Restart control: the press only claims the touch, and the release hides the HUD, clears every
 * layer, sets mapIndex to 1 and switches to the loading screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 重新开始监听器
 */
final class RestartListener2 extends InputListener {

	final BattleStage screen;

	RestartListener2(BattleStage screen) {
		this.screen = screen;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Returning true is what makes scene2d deliver the touchUp that does the work.
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// 隐藏HUD
		BattleStage.setHudVisible(false);
		// Clear layers
		LayerManager.clearAll();
		BattleStage.mapIndex = 1;
		// 切换到loadingScreen
		screen.changeScreen(GameMain.loadingScreen);
	}
}
