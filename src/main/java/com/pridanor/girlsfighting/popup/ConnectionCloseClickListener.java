/*
 * Button listener whose release asks the platform SDK callback to close its connection. Pressing
 * only plays the click sound, with no tracking event.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ConnectionCloseClickListener extends com.pridanor.girlsfighting.battle.ButtonListener {

	final GameContext owner;

	ConnectionCloseClickListener(GameContext gameContext) {
		owner = gameContext;
	}

	@Override
	public final void onRelease(InputEvent event) {
		GameMain.sdkCallback.closeConnection();
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_btn_click.ogg");
		return true;
	}
}
