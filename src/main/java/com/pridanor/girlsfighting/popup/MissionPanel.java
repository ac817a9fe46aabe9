/*
 * Builds the mission popup for the player's current mission. rebuild reads the stage entry at the
 * mission index, clamped to at least 1, and refreshes the stored progress. It then lays out the
 * description, progress bar, count, the coin and item reward icons and three buttons, whose
 * listeners receive the panel group and reward values. updateStat and hasEnoughMaterials compute
 * progress and test it against the stage target. grantReward pays out a reward with a multiplier,
 * advances the mission index and resets progress. Each change goes into GameData.playerData and is
 * saved.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.widget.BadgeSprite;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.FontLoader;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SaveManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class MissionPanel extends Group {
	/**
	 * Assigned by each constructor, so it refers to the most recently built panel.
	 */
	public static MissionPanel instance;
	EffectFactory refreshEffect;
	private EffectFactory claimEffect;
	private com.badlogic.gdx.graphics.g2d.BitmapFont font;
	/**
	 * The mission index at the last rebuild, never below 1. grantReward advances from this value
	 * rather than from the stored index.
	 */
	int currentLevel;

	public MissionPanel() {
		claimEffect = new EffectFactory("ui_anniu_lingqu.px", "particle.pack",
				5, 20);
		refreshEffect = new EffectFactory("UI_renwushuaxin.px",
				"particle.pack", 5, 20);

		instance = this;
		font = FontLoader.loadFont("medal.fnt");

		ColorBackdrop backdrop = new ColorBackdrop();
		backdrop.setRect(0, 0, 848, 960);
		backdrop.setColor(GameContext.overlayColor);
		addActor(backdrop);
		// The font must be loaded first, because the description label built in rebuild uses it.
		rebuild();
	}

	/**
	 * Recomputes progress for the stage's type, writes it back and saves. Types not listed here
	 * keep the stored progress value. A level below 1 is read as stage 1.
	 */
	private static void updateStat(int level) {
		StageData stageData = GameData.stages.get(Math.max(1, level));
		int totalRating = GameData.playerData.getMissionProgress();

		switch (stageData.type) {
		case 1:
			// Type 1 reads the counter indexed by the stage target. Because completion checks
			// treat type 1's target as 1, any nonzero counter completes it.
			totalRating = GameData.playerData.getTargetCounters()[stageData.target];
			break;

		case 3:
			totalRating = GameData.playerData.getTotalCount();
			break;

		// Types 5 and 6 keep the largest of the stored progress and each record, so progress never
		// falls. For example, stored 300 with records 250 and 410 gives 410.
		case 5:
			if (GameData.playerData.getBestScoreOne() > totalRating) {
				totalRating = GameData.playerData.getBestScoreOne();
			}

			if (GameData.playerData.getBestScoreTwo() > totalRating) {
				totalRating = GameData.playerData.getBestScoreTwo();
			}

			if (GameData.playerData.getBestScoreThree() > totalRating) {
				totalRating = GameData.playerData.getBestScoreThree();
			}

			if (GameData.playerData.getBestScoreFour() > totalRating) {
				totalRating = GameData.playerData.getBestScoreFour();
			}

			if (GameData.playerData.getBestScoreFive() > totalRating) {
				totalRating = GameData.playerData.getBestScoreFive();
			}

			break;

		case 6:
			if (GameData.playerData.getHighestLevelOne() > totalRating) {
				totalRating = GameData.playerData.getHighestLevelOne();
			}

			if (GameData.playerData.getHighestLevelTwo() > totalRating) {
				totalRating = GameData.playerData.getHighestLevelTwo();
			}

			if (GameData.playerData.getHighestLevelThree() > totalRating) {
				totalRating = GameData.playerData.getHighestLevelThree();
			}

			if (GameData.playerData.getHighestLevelFour() > totalRating) {
				totalRating = GameData.playerData.getHighestLevelFour();
			}

			break;

		case 11:
			// Type 11 replaces the stored value with the sum of all collected counts; an empty
			// array gives 0.
			totalRating = 0;

			for (int k = 0; k < GameData.playerData.getCollectedCounts().length; k++) {
				totalRating += GameData.playerData.getCollectedCounts()[k];
			}

			break;

		case 19:
			if (GameData.playerData.isUnlocked()) {
				totalRating = 1;
			} else {
				totalRating = 0;
			}

			break;

		case 20:
			totalRating = GameData.playerData.getCoins();
			break;
		}

		// Saving here means every completion check, which calls this method, also persists
		// progress.
		GameData.playerData.setMissionProgress(totalRating);
		SaveManager.save(GameData.playerData);
	}

	/**
	 * Both the coins and the typed item are scaled by the multiplier. With multiplier 2, 100 coins
	 * and type 1 amount 5, the player gets 200 coins and 10 diamonds, and the message lists both.
	 * An unlisted type pays coins only and leaves rewardText empty.
	 */
	static void grantReward(MissionPanel panel, int multiplier, int rewardType, int coins, int amount) {
		String rewardText = "";

		switch (rewardType) {
		case 1:
			rewardText = ",钻石x";
			GameData.playerData.setDiamonds(GameData.playerData.getDiamonds() + amount * multiplier);
			break;

		case 2:
			GameData.playerData.setSprintCount(GameData.playerData.getSprintCount() + amount * multiplier);

			// The HUD counter is refreshed and shown only when both its label and its background
			// exist.
			if (GameContext.instance.sprintCountLabel != null && GameContext.instance.sprintCountBg != null) {
				GameContext.instance.sprintCountLabel.setValue(GameData.playerData.getSprintCount());
				GameContext.instance.sprintCountBg.setVisible(true);
				GameContext.instance.sprintCountLabel.setVisible(true);
			}

			rewardText = ",终极冲刺";
			break;

		case 3:
			GameData.playerData.setShieldCount(GameData.playerData.getShieldCount() + amount * multiplier);

			if (GameContext.instance.shieldCountLabel != null && GameContext.instance.shieldCountBg != null) {
				GameContext.instance.shieldCountLabel.setValue(GameData.playerData.getShieldCount());
				GameContext.instance.shieldCountBg.setVisible(true);
				GameContext.instance.shieldCountLabel.setVisible(true);
			}

			if (GameContext.instance.shieldCountLabel != null) {
				GameContext.instance.shieldCountLabel.setValue(GameData.playerData.getShieldCount());
			}

			rewardText = ",防护盾x";
			break;

		case 4:
			GameData.playerData.setEnergy(GameData.playerData.getEnergy() + amount * multiplier);
			rewardText = ",能量x";
			break;

		case 5:
			GameData.playerData.setRelayCount(GameData.playerData.getRelayCount() + amount * multiplier);

			if (GameContext.instance.relayCountLabel != null && GameContext.instance.relayCountBg != null) {
				GameContext.instance.relayCountLabel.setValue(GameData.playerData.getRelayCount());
				GameContext.instance.relayCountBg.setVisible(true);
				GameContext.instance.relayCountLabel.setVisible(true);
			}

			rewardText = ",队员接力x";
			break;
		}

		GameData.playerData.setCoins(GameData.playerData.getCoins() + coins * multiplier);

		// The item part of the message is appended only when a known reward type set rewardText.
		GameContext.showMessage("金币x" + coins * multiplier
				+ (rewardText.isEmpty() ? "" : rewardText + amount * multiplier),
				Colors.notice, new Color(1, 1, 1, 1), 25);

		// Advance to the next mission and reset its progress
		GameData.playerData.setMissionIndex(panel.currentLevel + 1);
		GameData.playerData.setMissionProgress(0);

		LayerManager.addToLayer(Layer.ui, GameContext.badgeActor);
		GameContext.refreshHud(GameContext.instance);
		SaveManager.save(GameData.playerData);

		// The check runs against the newly advanced mission, so the hint appears at once if that
		// mission is already met, for example a coin target the player's total already reaches.
		if (hasEnoughMaterials()) {
			GameContext.instance.missionHint.setVisible(true);
		} else {
			GameContext.instance.missionHint.setVisible(false);
		}
	}

	/**
	 * Refreshes progress, then uses integer division: the result is above 0 only when progress is
	 * at least the target. With target 50, progress 49 gives 0 (false) and 50 gives 1 (true).
	 * Types 1 and 15 use 1 as the target, so any progress of 1 or more passes. For other types, a
	 * target of 0 makes the division throw.
	 */
	public static boolean hasEnoughMaterials() {
		updateStat(Math.max(1, GameData.playerData.getMissionIndex()));

		final StageData stageData = GameData.stages.get(Math.max(1,
				GameData.playerData.getMissionIndex()));
		int totalRating = stageData.target;
		int currentValue = GameData.playerData.getMissionProgress();

		switch (stageData.type) {
		case 1:
		case 15:
			totalRating = 1;
			break;
		}

		return currentValue / totalRating > 0;
	}

	public void onHide() {
	}

	public final void rebuild() {
		// Indexes below 1 are clamped so the stage lookup always uses a key of at least 1.
		currentLevel = Math.max(1, GameData.playerData.getMissionIndex());
		updateStat(currentLevel);

		final StageData stageData = GameData.stages.get(currentLevel);
		int rewardType = stageData.rewardType;
		int coinReward = stageData.coinReward;
		int rewardAmount = stageData.rewardAmount;
		int totalRating = stageData.target;
		int currentValue = GameData.playerData.getMissionProgress();

		// This is the same override as in hasEnoughMaterials, so the bar, the count and the button
		// state share one denominator.
		switch (stageData.type) {
		case 1:
		case 15:
			totalRating = 1;
			break;
		}

		Group mainGroup = new Group();

		ImageActor panelBackground = new ImageActor(
				GameContext.instance.baseAtlas.findRegion("1"), 424, 240, 4);

		ImageActor panelCornerA = new ImageActor(
				GameContext.instance.baseAtlas.findRegion("2"),
				panelBackground.getX() - 225, panelBackground.getY() - 147, 0);

		ImageActor panelCornerB = new ImageActor(
				GameContext.instance.baseAtlas.findRegion("3"),
				panelBackground.getX() - 229, panelBackground.getY() - 72, 0);

		ImageActor panelCornerC = new ImageActor(
				GameContext.instance.baseAtlas.findRegion("4"),
				panelBackground.getX() - 229, panelBackground.getY() + 33, 0);

		// The text reads progress over target, such as "3/10".
		BadgeSprite missionCountLabel = new BadgeSprite(
				GameContext.instance.baseAtlas.findRegion("12"), currentValue
						+ "/" + totalRating, "/", 0, 0);
		missionCountLabel.setPosition(panelBackground.getX() - 220,
				panelBackground.getY() + 82);

		ImageActor progressFrameBack = new ImageActor(
				GameContext.instance.baseAtlas.findRegion("10"),
				panelBackground.getX() - 220, panelBackground.getY() + 103, 0);

		ImageActor progressFrameFill = new ImageActor(
				GameContext.instance.baseAtlas.findRegion("11"),
				panelBackground.getX() - 220, panelBackground.getY() + 103, 0);

		// The clip below multiplies before dividing to keep integer precision. For a 200-pixel
		// fill with progress 3 and target 10, 600 / 10 gives 60 pixels; progress past the target
		// is capped at full width by Math.min.
		int progressFillX = GameContext.instance.baseAtlas.findRegion("11")
				.getRegionX();
		int progressFillHeight = GameContext.instance.baseAtlas.findRegion("11")
				.getRegionHeight();
		int progressFillY = GameContext.instance.baseAtlas.findRegion("11")
				.getRegionY();
		int progressFillWidth = GameContext.instance.baseAtlas.findRegion("11")
				.getRegionWidth();

		// Crop the fill image to the mission progress
		progressFrameFill.setClip(progressFillX, progressFillY
				- progressFillHeight, Math.min(progressFillWidth,
				progressFillWidth * currentValue / totalRating),
				progressFillHeight);

		ImageActor dividerLine = new ImageActor(
				GameContext.instance.baseAtlas.findRegion("5"),
				panelBackground.getX() - 5, panelBackground.getY() - 72, 0);

		ImageActor innerFrameTop = new ImageActor(
				GameContext.instance.baseAtlas.findRegion("8"),
				panelBackground.getX() - 33, panelBackground.getY() + 30, 4);

		ImageActor rewardFrameA = new ImageActor(
				GameContext.instance.baseAtlas.findRegion("9"),
				panelBackground.getX() - 1, panelBackground.getY() - 24, 0);

		ImageActor rewardFrameB = new ImageActor(
				GameContext.instance.baseAtlas.findRegion("9"),
				panelBackground.getX() + 73, panelBackground.getY() - 24, 0);

		// This uses the same region that rewardStarB falls back to when the reward type is
		// unlisted.
		ImageActor rewardStarA = new ImageActor(
				GameContext.mainAtlas2.findRegion("20"), rewardFrameA
						.getX()
						+ rewardFrameA.getWidth()
						/ 2.0f + 12, rewardFrameB.getY() + 40, 4);

		BadgeSprite rewardCountLabelA = new BadgeSprite(
				GameContext.instance.baseAtlas.findRegion("13"), "x"
						+ coinReward, "x", 0, 4);
		rewardCountLabelA.setPosition(
				rewardFrameA.getX() + rewardFrameA.getWidth() / 2.0f - 1,
				rewardFrameA.getY() + 60);

		// Maps reward types 1 to 5 to their icon regions; any other type keeps the default.
		String rewardIconName = "20";

		switch (rewardType) {
		case 2:
			rewardIconName = "19";
			break;

		case 1:
			rewardIconName = "21";
			break;

		case 5:
			rewardIconName = "18";
			break;

		case 3:
			rewardIconName = "16";
			break;

		case 4:
			rewardIconName = "22";
			break;
		}

		ImageActor rewardStarB = new ImageActor(
				GameContext.mainAtlas2.findRegion(rewardIconName),
				rewardFrameB.getX() + rewardFrameB.getWidth() / 2.0f + 15,
				rewardFrameB.getY() + 40, 4);

		BadgeSprite rewardCountLabelB = new BadgeSprite(
				GameContext.instance.baseAtlas.findRegion("13"), "x" + rewardAmount,
				"x", 0, 4);
		rewardCountLabelB.setPosition(
				rewardFrameB.getX() + rewardFrameB.getWidth() / 2.0f - 1,
				rewardFrameB.getY() + 60);

		String description = stageData.description;

		// Wrap long descriptions after the ninth character
		if (description.length() >= 9) {
			// A 12-character description becomes 9 characters, a newline and the remaining 3.
			// Exactly 9 characters leaves an empty second line.
			description = description.substring(0, 9) + "\n"
					+ description.substring(9);
		}

		Label descriptionLabel = new Label(description,
				new Label.LabelStyle(font, new Color(
						2070474495)));
		descriptionLabel.setPosition(panelCornerB.getX() + 8 - 5,
				panelCornerB.getY() + 40 + 15);

		// goButton and smallGoButton get the two claim listeners below, and getButton gets the
		// panel toggle listener.
		ButtonActor goButton = new ButtonActor(
				GameContext.instance.baseAtlas.findRegion("16"),
				GameContext.instance.baseAtlas.findRegion("16"), 420 + 151,
				panelBackground.getY() + 72, "getButton", 0);

		ButtonActor getButton = new ButtonActor(
				GameContext.commonAtlas.findRegion("039"),
				GameContext.commonAtlas.findRegion("039"),
				panelBackground.getX() + 212 + 10, panelBackground.getY()
						- 144 - 10, "goButton", 0);

		ButtonActor smallGoButton = new ButtonActor(
				GameContext.instance.baseAtlas.findRegion("15"),
				GameContext.instance.baseAtlas.findRegion("15"),
				panelBackground.getX() - 20, panelBackground.getY() + 58,
				"goButton", 0);

		ImageActor panelHeader = new ImageActor(
				GameContext.instance.baseAtlas.findRegion("14"), 20 + 464, 367,
				4);

		// Actors are drawn in the order they are added, so the header added last sits on top.
		mainGroup.addActor(panelBackground);
		mainGroup.addActor(panelCornerA);
		mainGroup.addActor(panelCornerB);
		mainGroup.addActor(descriptionLabel);
		mainGroup.addActor(panelCornerC);
		mainGroup.addActor(missionCountLabel);
		mainGroup.addActor(progressFrameBack);
		mainGroup.addActor(progressFrameFill);
		mainGroup.addActor(dividerLine);
		mainGroup.addActor(rewardFrameA);
		mainGroup.addActor(rewardFrameB);
		rewardStarA.setScale(0.7f);
		rewardStarB.setScale(0.7f);
		mainGroup.addActor(rewardStarA);
		mainGroup.addActor(rewardCountLabelA);
		mainGroup.addActor(rewardStarB);
		mainGroup.addActor(rewardCountLabelB);
		mainGroup.addActor(innerFrameTop);
		mainGroup.addActor(goButton);
		mainGroup.addActor(getButton);
		mainGroup.addActor(smallGoButton);
		mainGroup.addActor(panelHeader);

		// While the mission is incomplete, both claim buttons are dimmed and ignore touches. Only
		// when it is complete does the small button get a pressed scale.
		if (!hasEnoughMaterials()) {
			goButton.setColor(0.8f, 0.8f, 0.8f, 1);
			goButton.setTouchable(Touchable.disabled);

			smallGoButton.setColor(0.8f, 0.8f, 0.8f, 1);
			smallGoButton.setTouchable(Touchable.disabled);
		} else {
			smallGoButton.setPressedScale(1.15f);
		}

		addActor(mainGroup);

		// The touch catcher is not added here; it is handed to both claim listeners.
		Actor touchCatcher = new Actor();
		touchCatcher.setBounds(0, 0, 848, 480);

		goButton.setListener(new NoviceRewardClaimListener(this,
				mainGroup, panelBackground, touchCatcher, rewardType,
				coinReward, rewardAmount));

		smallGoButton.setListener(new VipRewardClaimListener(this,
				mainGroup, panelBackground, touchCatcher, rewardType,
				coinReward, rewardAmount));

		getButton.setListener(new PanelToggleListener(this));
	}

	/**
	 * Slides the panel down 500 units over 0.2 seconds and runs the close callback only after the
	 * move finishes.
	 */
	public final void dismiss() {
		Action callbackAction = ActionFactory
				.create(new PanelCloseCallback2(this));

		addAction(Actions.sequence(Actions.sequence(Actions.moveBy(0, -500,
				0.2f)), callbackAction));
	}
}
