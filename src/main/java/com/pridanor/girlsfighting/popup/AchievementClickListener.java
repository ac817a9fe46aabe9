/*
 * Button listener for the achievement entry. Pressing plays the click sound and, when
 * DebugFlags.trackingEnabled is set, records a tracking event. Releasing asks the shared
 * GameContext to show its announcement with the flag true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class AchievementClickListener extends com.pridanor.girlsfighting.battle.ButtonListener {

	final GameContext owner;

	AchievementClickListener(GameContext gameContext) {
		owner = gameContext;
	}

	/**
	 * Passes true to showAnnouncement; the optional tracking event is sent from
	 * onPress.
	 */
	@Override
	public final void onRelease(InputEvent event) {
		GameContext.showAnnouncement(owner, true);
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_btn_click.ogg");
		if (DebugFlags.trackingEnabled) {
			GameMain.sdkCallback.recordEvent("成就");
		}
		return true;
	}
}
