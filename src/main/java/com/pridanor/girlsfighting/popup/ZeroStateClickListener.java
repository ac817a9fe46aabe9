/*
 * Button listener that shows tip dialog 0 from onPress, before release. The click sound plays only
 * when the button is released.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ZeroStateClickListener extends com.pridanor.girlsfighting.battle.ButtonListener {

	final GameContext owner;

	ZeroStateClickListener(GameContext gameContext) {
		owner = gameContext;
	}

	@Override
	public final void onRelease(InputEvent event) {
		SoundPlayer.play("u_btn_click.ogg");
	}

	@Override
	public final boolean onPress() {
		owner.showTipDialog(0);
		return true;
	}
}
