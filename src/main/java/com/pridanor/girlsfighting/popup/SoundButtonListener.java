/*
 * Press feedback for screen.topBar. On press it shrinks to 0.99 and dims to 0.8 grey, and on
 * release it returns to full size and white. Both handlers pick atlas2 region 054 for VIP players
 * and 055 otherwise.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 声音按钮监听器
 */
final class SoundButtonListener extends InputListener {

	final BattleStage screen;

	SoundButtonListener(BattleStage screen) {
		this.screen = screen;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		screen.topBar.setScale(0.99f);
		screen.topBar.setColor(0.8f, 0.8f, 0.8f, 1.0f);
		if (GameData.PlayerData.isVip()) {
			screen.topBar.setRegion(BattleStage.atlas2.findRegion("054"));
		} else {
			screen.topBar.setRegion(BattleStage.atlas2.findRegion("055"));
		}
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		screen.topBar.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		screen.topBar.setScale(1.0f);
		// isVip is read again on release, so a VIP change between press and release shows in the
		// final region.
		if (GameData.PlayerData.isVip()) {
			screen.topBar.setRegion(BattleStage.atlas2.findRegion("054"));
		} else {
			screen.topBar.setRegion(BattleStage.atlas2.findRegion("055"));
		}
	}
}
