/*
 * Handles the release on one reward entry. If the release ends a list drag, it only clears the
 * drag flag; otherwise it pays the reward's coins or diamonds into the player data and mirrors the
 * new total in the panel's cached value and on-screen counter. It then shows a notice, writes the
 * entry's state into the reward-state array, saves, swaps the icon region and removes the claim
 * button. The isDragging flag it reads is shared with PanelDragListener, which sets it once the
 * list has moved.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.battle.RewardInfo;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ClaimRewardListener extends ButtonListener {
	private final ImageActor icon;
	private final RewardInfo reward;
	final GameContext panel;
	private final ButtonActor rewardButton;

	ClaimRewardListener(GameContext panel, RewardInfo reward, ImageActor icon, ButtonActor rewardButton) {
		this.panel = panel;
		this.reward = reward;
		this.icon = icon;
		this.rewardButton = rewardButton;
	}

	@Override
	public final void onRelease(InputEvent event) {
		// A click that ends a drag of the list does not claim the reward
		if (panel.isDragging) {
			// Resetting the flag means the next release on this button, if it is not a drag,
			// claims the reward.
			panel.isDragging = false;
		} else {
			SoundPlayer.play("u_get_coin.ogg");

			// Type 0 pays coins and type 1 pays diamonds. Any other type pays nothing, but the
			// entry is still marked, saved and stripped of its button.
			switch (reward.getType()) {
			case 0:
				// The total is summed from the player data, not from cachedCoins, so the stored
				// value is the base. For example, 120 coins plus a 50-coin reward gives 170 for
				// both the cache and the save.
				panel.cachedCoins = GameData.playerData.getCoins() + reward.getAmount();

				// The counter may not have been built, so it is only updated when present.
				if (panel.coinDisplay != null) {
					panel.coinDisplay.setValue(panel.cachedCoins);
				}

				GameData.playerData.setCoins(panel.cachedCoins);

				GameContext.showMessage("恭喜获得" + reward.getAmount() + "金币!",
						Colors.notice, new Color(1, 1, 1, 1), 10);

				if (Settings2.analyticsEnabled) {
					com.d.a.a.a.c("金币", reward.getAmount());
				}

				break;

			case 1:
				panel.cachedDiamonds = GameData.playerData.getDiamonds() + reward.getAmount();

				if (panel.diamondDisplay != null) {
					panel.diamondDisplay.setValue(panel.cachedDiamonds);
				}

				GameData.playerData.setDiamonds(panel.cachedDiamonds);

				GameContext.showMessage("恭喜获得" + reward.getAmount() + "钻石!",
						Colors.notice, new Color(1, 1, 1, 1), 10);

				if (Settings2.analyticsEnabled) {
					com.d.a.a.a.c("钻石", reward.getAmount());
				}

				break;
			}

			// Mark the reward as claimed
			GameData.playerData.getRewardStates()[reward.getIndex()] = 2;

			// Saving after the state write makes both the new currency total and the claimed state
			// persist together.
			SaveManager.save(GameData.playerData);

			icon.setRegion(panel.medalAtlas.findRegion("01"));

			GameContext.refreshBadges();

			// Clearing and then removing the button detaches it from the list, so this entry
			// cannot be claimed again from it.
			rewardButton.clear();
			rewardButton.remove();
		}
	}

	@Override
	public final boolean onPress() {
		return true;
	}
}
