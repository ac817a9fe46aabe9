/*
 * Button listener for the activation-code entry. Pressing plays the click sound and, when
 * DebugFlags.trackingEnabled is set, records a tracking event. Releasing opens the code prompt
 * through the owning GameContext.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ActivationCodeClickListener extends com.pridanor.girlsfighting.battle.ButtonListener {

	final GameContext owner;

	ActivationCodeClickListener(GameContext gameContext) {
		owner = gameContext;
	}

	/**
	 * Click work lives in showCodeInput; sound and the optional tracking event are in
	 * onPress.
	 */
	@Override
	public final void onRelease(InputEvent event) {
		// The text that is entered is handled by ActivationCodeInputListener, not here.
		owner.showCodeInput();
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_btn_click.ogg");
		if (DebugFlags.trackingEnabled) {
			GameMain.sdkCallback.recordEvent("激活码");
		}
		return true;
	}
}
