/*
 * Button handler on the lucky wheel panel that trades 20 gems for a five-slot refresh; when the
 * player lacks the gems it asks GameContext.instance for the shortage prompt.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 幸运机会监听器
 */
final class LuckyChanceListener extends ButtonListener {

	final LuckyWheelPanel screen;
	private final Group group;

	LuckyChanceListener(LuckyWheelPanel screen, Group group) {
		this.screen = screen;
		this.group = group;
	}

	@Override
	public final void onRelease(InputEvent p0) {
		// Exactly 20 gems is enough and leaves 0.
		if (GameData.PlayerData.getGems() >= 20) {
			GameData.PlayerData.setGems(GameData.PlayerData.getGems() - 20);
			// The save comes straight after the deduction, before the group is removed and the
			// slots are refreshed.
			SaveManager.save(GameData.PlayerData);
			group.remove();
			screen.slotCount = 5;
			screen.refreshSlots(5);
			if (DebugFlags.logEnabled) {
				GameMain.sdkCallback.recordEvent("幸运机会");
			}
		} else {
			GameContext.instance.showInsufficientFunds(1);
		}
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_btn_click.ogg");
		return true;
	}
}
