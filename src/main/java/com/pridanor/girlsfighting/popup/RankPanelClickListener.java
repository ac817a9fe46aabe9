/*
 * Button listener that opens the ranking list. Each release builds a new RankList and slides it up
 * into the top layer. Pressing plays the click sound and may record a tracking event.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class RankPanelClickListener extends com.pridanor.girlsfighting.battle.ButtonListener {

	final GameContext owner;

	RankPanelClickListener(GameContext gameContext) {
		owner = gameContext;
	}

	@Override
	public final void onRelease(InputEvent event) {
		RankList rankList = new RankList();
		// The list starts 400 units below, and moveBy 400 over 0.3 s with pow3Out brings it to y
		// 0. Repeated clicks stack extra lists on the top layer.
		rankList.setPosition(0.0F, -400.0F);
		rankList.addAction(Actions.moveBy(0.0F, 400.0F, 0.3F, Interpolation.pow3Out));
		LayerManager.addToLayer(Layer.top, rankList);
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_btn_click.ogg");
		if (DebugFlags.trackingEnabled) {
			GameMain.sdkCallback.recordEvent("排行榜");
		}
		return true;
	}
}
