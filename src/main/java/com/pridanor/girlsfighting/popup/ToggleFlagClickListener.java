/*
 * Button listener whose release calls toggleMenu(true) on the owning GameContext. Pressing plays
 * the click sound only.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ToggleFlagClickListener extends com.pridanor.girlsfighting.battle.ButtonListener {

	final GameContext owner;

	ToggleFlagClickListener(GameContext gameContext) {
		owner = gameContext;
	}

	@Override
	public final void onRelease(InputEvent event) {
		owner.toggleMenu(true);
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_btn_click.ogg");
		return true;
	}
}
