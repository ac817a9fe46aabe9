/*
 * Button listener for the activity-value entry. Pressing plays the click sound and may record a
 * tracking event. Releasing reads the player's activity reward count: zero shows the announcement
 * with the flag false, and a positive count opens the treasure.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ActivityValueClickListener extends com.pridanor.girlsfighting.battle.ButtonListener {

	final GameContext owner;

	ActivityValueClickListener(GameContext gameContext) {
		owner = gameContext;
	}

	@Override
	public final void onRelease(InputEvent event) {
		// Zero and positive counts take separate paths; only the positive path plays the treasure
		// sound before openTreasure.
		if (com.pridanor.girlsfighting.battle.GameData.playerData.getActivityRewardCount() == 0) {
			GameContext.showAnnouncement(owner, false);
			return;
		}
		// The count is read a second time here. A negative count matches neither branch, so the
		// release then does nothing.
		if (com.pridanor.girlsfighting.battle.GameData.playerData.getActivityRewardCount() > 0) {
			SoundPlayer.play("u_open_treasure.ogg");
			GameContext.openTreasure(owner, false);
			return;
		}
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_btn_click.ogg");
		if (DebugFlags.trackingEnabled) {
			GameMain.sdkCallback.recordEvent("活跃值");
		}
		return true;
	}
}
