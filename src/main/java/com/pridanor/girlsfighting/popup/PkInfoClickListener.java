/*
 * Button listener for the PK info entry. Pressing plays u_buttom and may record a tracking event.
 * Releasing shows tip dialog 9 through the owning GameContext.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class PkInfoClickListener extends com.pridanor.girlsfighting.battle.ButtonListener {

	final GameContext owner;

	PkInfoClickListener(GameContext gameContext) {
		owner = gameContext;
	}

	@Override
	public final void onRelease(InputEvent event) {
		owner.showTipDialog(9);
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_buttom.ogg");
		if (DebugFlags.trackingEnabled) {
			GameMain.sdkCallback.recordEvent("pk信息");
		}
		return false;
	}

}
