/*
 * Ranking list whose finish, after the optional analytics event, unloads lottery.pack, switches
 * the stage to the result screen and then runs the RankList finish.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.AssetLoader;

final class RankingTransitionCallback extends RankList {
	final NewbieClearClick parent;

	RankingTransitionCallback(final NewbieClearClick parent) {
		this.parent = parent;
	}

	@Override
	public void finish() {
		if (DebugFlags.trackEvents && GameContext.drawCount == 1) {
			GameMain.sdkCallback.recordEvent("6_8_新手_1关排行榜");
		}

		AssetLoader.unload("lottery.pack");

		parent.screen.changeScreen(GameMain.resultScreen);

		super.finish();
	}
}
