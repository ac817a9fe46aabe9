package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ResetStateClickListener extends com.pridanor.girlsfighting.battle.ButtonListener {

	final GameContext owner;

	ResetStateClickListener(GameContext gameContext) {
		owner = gameContext;
	}

	/**
	 * All reset work is in restartMainScene; this button plays u_buttom rather than u_btn_click.
	 */
	@Override
	public final void onRelease(InputEvent event) {
		owner.restartMainScene();
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_buttom.ogg");
		return true;
	}

}
