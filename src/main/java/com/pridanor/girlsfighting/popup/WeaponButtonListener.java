/*
 * Press feedback for screen.bottomBar. On press it shrinks to 0.99 and dims to 0.8 grey, and on
 * release it returns to full size and white. Both handlers pick atlas2 region 056 for VIP players
 * and 057 otherwise.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 武器按钮监听器
 */
final class WeaponButtonListener extends InputListener {

	final BattleStage screen;

	WeaponButtonListener(BattleStage screen) {
		this.screen = screen;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		screen.bottomBar.setScale(0.99f);
		screen.bottomBar.setColor(0.8f, 0.8f, 0.8f, 1.0f);
		if (GameData.PlayerData.isVip()) {
			screen.bottomBar.setRegion(BattleStage.atlas2.findRegion("056"));
		} else {
			screen.bottomBar.setRegion(BattleStage.atlas2.findRegion("057"));
		}
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// isVip is read again here rather than reusing the press result, so the region matches the
		// player's status at release.
		screen.bottomBar.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		screen.bottomBar.setScale(1.0f);
		if (GameData.PlayerData.isVip()) {
			screen.bottomBar.setRegion(BattleStage.atlas2.findRegion("056"));
		} else {
			screen.bottomBar.setRegion(BattleStage.atlas2.findRegion("057"));
		}
	}
}
