/*
 * Pause button that does nothing while mapIndex is 6, 2 or 3. onPress sets screen.exitRequested.
 * onRelease then sets HUD visibility from that flag, moves mapIndex to 3 when the flag is set,
 * opens the pause menu and plays a click.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 暂停切换监听器
 */
final class PauseToggleListener extends ButtonListener {

	final BattleStage screen;

	PauseToggleListener(BattleStage screen) {
		this.screen = screen;
	}

	@Override
	public final void onRelease(InputEvent event) {
		if (BattleStage.mapIndex != 6 && BattleStage.mapIndex != 2 && BattleStage.mapIndex != 3) {
			BattleStage.setHudVisible(screen.exitRequested);
			if (screen.exitRequested) {
				BattleStage.mapIndex = 3;
			}
			screen.showPauseMenu();
			SoundPlayer.play("u_buttom.ogg");
		}
	}

	@Override
	public final boolean onPress() {
		// onRelease repeats this check on its own, so a release is also ignored if mapIndex has
		// moved to one of these values since the press.
		if (BattleStage.mapIndex == 6 || BattleStage.mapIndex == 2 || BattleStage.mapIndex == 3) {
			return false;
		}
		screen.exitRequested = true;
		return true;
	}
}
