/*
 * Action callback that reveals the bonus reward on a panel. It applies the reward effect and adds
 * a frame, the item icon, a digit count and a cover image to the group. It then grants the reward,
 * announces it, and removes the claim button and background overlay.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.DigitLabel;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class RewardRevealCallback implements ActionCallback {
	private final Group group;
	private final ButtonActor target;
	private final ImageActor overlay;

	final BattleStage screen;

	RewardRevealCallback(final BattleStage stage, final Group panel, final ButtonActor claimButton,
			final ImageActor bgOverlay) {
		screen = stage;
		group = panel;
		target = claimButton;
		overlay = bgOverlay;
	}

	@Override
	public boolean act(final float logicStep, final Actor wrapper) {
		screen.applyRewardEffect();

		final ImageActor revealFrame = new ImageActor(screen.uiAtlas.findRegion("035"), 559.0F, 250.0F, 0);
		final ImageActor rewardIcon = new ImageActor(GameContext.itemAtlas.findRegion(screen.bonusReward.getIconName()),
				621.5F, 309.0F, 4);
		// The origin is centred before scaling, so the 0.5 scale shrinks the icon about its middle
		// rather than toward its lower-left corner.
		rewardIcon.setOrigin(rewardIcon.getWidth() / 2.0F, rewardIcon.getHeight() / 2.0F);
		rewardIcon.setScale(0.5F);
		final DigitLabel rewardCount = new DigitLabel(screen.uiAtlas.findRegion("007"), 616.5F, 335.0F, 0, -2.0F,
				screen.bonusReward.getCount());
		final ImageActor coverFrame = new ImageActor(screen.uiAtlas.findRegion("006"), 617.0F, 337.0F, 2);

		// scene2d draws children in add order: the frame first, then the icon, then the count,
		// with the cover image on top.
		group.addActor(revealFrame);
		group.addActor(rewardIcon);
		group.addActor(rewardCount);
		group.addActor(coverFrame);

		// The grant and the message both read screen.bonusReward, so the name and count shown
		// match what was granted.
		BattleStage.grantReward(screen.bonusReward);

		GameContext.showMessage("获得:" + BattleStage.rewardName(screen.bonusReward) + "x" + screen.bonusReward.getCount()
				+ "!", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);

		// The claim button and overlay are removed only after the reward has been granted and
		// announced.
		target.remove();
		overlay.remove();

		return false;
	}
}
