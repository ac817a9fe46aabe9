/*
 * Handles a claim-all button. On release it charges 50 diamonds, grants the battle rewards held in
 * the rewards array, announces them in one message and hides the badge actor. When the balance is
 * under 50 it charges nothing. Instead it either routes to a purchase screen or shows a shortage
 * message, chosen by DebugFlags.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.BattleUnit;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;

final class ClaimAllClick extends ButtonListener {
	private final Array rewards;
	private final ButtonActor badge;

	final BattleStage screen;

	ClaimAllClick(final BattleStage stage, final Array allRewards, final ButtonActor hint) {
		screen = stage;
		rewards = allRewards;
		badge = hint;
	}

	@Override
	public void onRelease(final InputEvent e) {
		SoundPlayer.play("u_buttom.ogg");
		// A balance of exactly 50 passes this check and ends at 0 after the deduction below.
		if (GameData.PlayerData.getDiamonds() < 50) {
			// With showDiamondTip off, the player goes to the recharge dialog or the shop,
			// depending on alternateShop. With it on, only the shortage message is shown; in both
			// cases no diamonds are taken.
			if (!DebugFlags.showDiamondTip) {
				if (DebugFlags.alternateShop) {
					screen.showRechargeDialog(false);
				} else {
					BattleStage.openShop(screen, false);
				}
				return;
			}

			GameContext.showMessage("钻石不足！~", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);

			return;
		}

		if (DebugFlags.trackEvents) {
			GameMain.sdkCallback.recordEvent(String.valueOf(GameContext.drawCount) + "关全部领取");
		}

		GameData.PlayerData.setDiamonds(GameData.PlayerData.getDiamonds() - 50);

		String results = "";
		// The loop stops at size - 1, so the final array element is not granted here; the element
		// at pendingIndex is skipped too. Each granted reward appends name, x, count and a
		// separator. For example, rewards A with count 3 and B with count 1 build Ax3、Bx1、, which
		// the substring below trims to Ax3、Bx1.
		for (int i = 0; i < this.rewards.size - 1; i++) {
			if (i != BattleStage.pendingIndex) {
				BattleStage.grantReward((BattleUnit) this.rewards.get(i));

				results += BattleStage.rewardName((BattleUnit) this.rewards.get(i)) + "x"
						+ ((BattleUnit) this.rewards.get(i)).getCount() + "、";
			}
		}

		// drop the trailing separator
		GameContext.showMessage("获得:" + results.substring(0, results.length() - 1) + "!", LoadingScreen.smallFont,
				new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);

		badge.setVisible(false);
	}

	@Override
	public boolean onPress() {
		return true;
	}
}
