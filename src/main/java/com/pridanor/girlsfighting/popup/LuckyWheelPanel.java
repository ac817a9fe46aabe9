/*
 * Builds a full-screen lucky-wheel panel with a wheel image, pointer, slot markers and
 * state-dependent buttons, and drives the pointer from act. startSpin picks a sector weighted by
 * slotCount, maps it to a slot, and stores that slot's reward code and a target angle before
 * setting spinning. act then accelerates the pointer until its speed passes 1200, settles it on
 * the target with a three-second ease-out, and runs BallCountCallback. The idle flag is cleared by
 * startSpin, set by setIdle and checked by closePanel. act also posts a notice label about every
 * ten seconds.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.engine.widget.BadgeSprite;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Array;

public final class LuckyWheelPanel extends Group {
	public boolean useGems = false;
	/**
	 * Number of filled slots, capped at 5 by the constructor. It weights the sector choice in
	 * startSpin and is written to player data by refreshSlots.
	 */
	int slotCount = 0;
	/**
	 * Pointer speed in degrees per second while spinning. startSpin resets it to 30, and act
	 * raises it by accel each frame.
	 */
	float spinSpeed = 40F;
	boolean spinning;
	/**
	 * Final pointer rotation: slot index times 45, so slot 7 gives 315 degrees.
	 */
	float targetAngle;
	byte rewardCode;
	boolean idle = true;
	// reward code per wheel sector (45 degrees each)
	byte rewardCodes[] = {
		0, 1, -3, 2, 0, 3, -1, -2
	};
	/**
	 * Maps the randomly picked sector to the slot whose reward code and angle are used, so sector
	 * 0 gives slot 2 and sector 1 gives slot 7.
	 */
	int sectorSlots[] = {
		2, 7, 6, 0, 4, 1, 3, 5
	};
	/**
	 * From 30, the speed passes 1200 after about 3.9 seconds of frames, since (1200 - 30) / 300 =
	 * 3.9.
	 */
	private float accel;
	EffectActor resultSpinner;
	Label winLabel;
	private String testPhone;
	/**
	 * Starting at 9 makes the first notice appear about one second after the panel opens.
	 */
	private float noticeTimer;
	/**
	 * Slot marker images currently on the panel, kept so refreshSlots can remove them before
	 * redrawing.
	 */
	Array slotActors;
	TextureAtlas atlas;

	private EffectFactory idleSpinner;
	private EffectFactory winSpinner;
	EffectFactory runSpinner;
	Group panel;
	private ImageActor pointer;
	private ImageActor pointerBase;
	EffectActor idleEffect;
	BadgeSprite countLabel;

	public LuckyWheelPanel() {
		accel = 300F;
		testPhone = "13000000000";
		noticeTimer = 9F;
		slotActors = new Array();
		atlas = AssetLoader.loadAtlas("activitycenter.pack");
		idleSpinner = new EffectFactory("UI_dazhuanpan_daiji.px", "particle.pack", 1, 1);
		winSpinner = new EffectFactory("UI_dazhuanpan_huode.px", "particle.pack", 1, 1);
		runSpinner = new EffectFactory("UI_dazhuanpan_run.px", "particle.pack", 1, 1);
		useGems = false;
		if (useGems)
			slotCount = GameData.playerData.getGemSlotCount();
		else
			slotCount = GameData.playerData.getSlotCount();
		if (slotCount >= 5)
			slotCount = 5;
		panel = new Group();
		ColorBackdrop colorbackdrop = new ColorBackdrop();
		colorbackdrop.setRect(0.0F, 0.0F, 848F, 480F);
		colorbackdrop.setColor(GameContext.maskColor);
		panel.addActor(colorbackdrop);
		TextureAtlas textureatlas = atlas;
		String s;
		if (useGems)
			s = "22";
		else
			s = "30";
		ImageActor imageactor = new ImageActor(textureatlas.findRegion(s), 424F, 240F, 4);
		panel.addActor(imageactor);
		// This runs before any marker exists, so the stored count is 0 and every marker drawn here
		// gets the highlight effect. It also saves player data.
		refreshSlots(slotCount);
		pointer = new ImageActor(atlas.findRegion("26"), 612F, 209F, 4);
		// The pivot sits 45 units below the top of the pointer image rather than at its centre.
		pointer.setOrigin(pointer.getWidth() / 2.0F, pointer.getHeight() - 45F);
		panel.addActor(pointer);
		pointerBase = new ImageActor(atlas.findRegion("24"), 612F, 234F, 4);
		panel.addActor(pointerBase);
		idleEffect = idleSpinner.spawn(433F, 253F, panel);
		pointerBase.setOrigin(62F, pointer.getHeight() / 2.0F - 50F);
		ButtonActor buttonactor = new ButtonActor(atlas.findRegion("29"), atlas.findRegion("29"), 489F, 390F, "redPacket", 0);
		buttonactor.setPressedScale(1.15F);
		ButtonActor buttonactor1 = new ButtonActor(atlas.findRegion("28"), atlas.findRegion("28"), 489F, 375F, "redPacket", 0);
		buttonactor1.setPressedScale(1.15F);
		ButtonActor buttonactor2 = new ButtonActor(atlas.findRegion("27"), atlas.findRegion("27"), 489F, 375F, "redPacket", 0);
		buttonactor2.setPressedScale(1.15F);
		ButtonActor buttonactor3 = new ButtonActor(atlas.findRegion("36"), atlas.findRegion("36"), 489F, 390F, "huafei", 0);
		buttonactor3.setPressedScale(1.15F);
		countLabel = new BadgeSprite(atlas.findRegion("37"), 0, "x", 0, 0);
		panel.addActor(countLabel);
		// In gem mode, the button from region "29" shows once 10 or more red packets are held, and
		// the spin button shows otherwise. The badge reads like "x7".
		if (useGems) {
			panel.addActor(buttonactor2);
			panel.addActor(buttonactor);
			if (GameData.playerData.getRedPacketCount() >= 10) {
				buttonactor.setVisible(true);
				buttonactor2.setVisible(false);
			} else {
				buttonactor.setVisible(false);
				buttonactor2.setVisible(true);
			}
			countLabel.setPosition(720F, 65F);
			countLabel.setText((new StringBuilder()).append("x").append(GameData.playerData.getRedPacketCount()).toString());
		} else {
			panel.addActor(buttonactor1);
			panel.addActor(buttonactor2);
			panel.addActor(buttonactor3);
			// Without an active wheel only the region "28" button shows. With an active wheel,
			// round 10 or later shows the region "36" button in place of the spin button.
			if (!GameData.playerData.isWheelActive()) {
				buttonactor2.setVisible(false);
				buttonactor3.setVisible(false);
			} else {
				buttonactor1.setVisible(false);
				if (BattleStage.currentRound >= 10) {
					buttonactor2.setVisible(false);
					buttonactor3.setVisible(true);
				} else {
					buttonactor2.setVisible(true);
					buttonactor3.setVisible(false);
				}
			}
			countLabel.setVisible(false);
		}
		// Only buttonactor2 gets SpinWheelListener. The other three listeners receive the spin
		// button alongside their own button.
		buttonactor.setListener(new DecrementCoinListener(this, buttonactor, buttonactor2));
		buttonactor3.setListener(new ScoreDecreaseListener(this, buttonactor3, buttonactor2));
		buttonactor1.setListener(new LuckyWheelSpinListener(this, buttonactor1, buttonactor2, buttonactor3));
		buttonactor2.setListener(new SpinWheelListener(this));
		ButtonActor buttonactor4 = new ButtonActor(atlas.findRegion("9"), atlas.findRegion("9"), 776F, 27F, "cancel", 0);
		buttonactor4.setListener(new ButtonClickListener2(this));
		panel.addActor(buttonactor4);
		addActor(panel);
	}

	static void startSpin(LuckyWheelPanel wheel) {
		wheel.idle = false;
		wheel.spinning = true;
		wheel.spinSpeed = 30F;
		// the more slots are filled, the lower the sectors the pointer may stop on
		int sector;
		// Example: with slotCount 2 the sector is 4 to 7, and sector 4 gives slot 4, reward code 0
		// and angle 180. With 4 slots, random(20) yields 0 once in 21 draws, which picks sector 0;
		// otherwise the sector is 1 to 5.
		if (wheel.slotCount == 0)
			sector = MathUtils.random(5, 7);
		else if (wheel.slotCount == 1)
			sector = MathUtils.random(5, 7);
		else if (wheel.slotCount == 2)
			sector = MathUtils.random(4, 7);
		else if (wheel.slotCount == 3)
			sector = MathUtils.random(2, 6);
		else if (wheel.slotCount > 6)
			sector = MathUtils.random(0, 2);
		else if (wheel.slotCount > 5)
			sector = MathUtils.random(1, 2);
		else if (wheel.slotCount > 4)
			sector = MathUtils.random(1, 3);
		else if (wheel.slotCount > 3)
			sector = MathUtils.random(20) <= 0 ? 0 : MathUtils.random(1, 5);
		else
			sector = MathUtils.random(3, 4);
		// The reward and the angle both come from the same slot index, so the pointer's stopping
		// place matches the stored reward code.
		int slot = wheel.sectorSlots[sector];
		wheel.rewardCode = wheel.rewardCodes[slot];
		wheel.targetAngle = slot * 45;
		wheel.resultSpinner = wheel.runSpinner.spawn(433F, 253F, wheel.panel);
		wheel.idleEffect.setVisible(false);
	}

	/**
	 * Shows a dialog on the most layer with its own mask and scales it in from 0.3 to full size
	 * over 0.3 seconds. A ShrinkOnTouchListener on the group receives both the group and the mask.
	 */
	static void showBuyGoldDialog(LuckyWheelPanel wheel) {
		ColorBackdrop mask = new ColorBackdrop();
		mask.setRect(0.0F, 0.0F, 848F, 480F);
		mask.setColor(GameContext.maskColor);
		// The mask and the dialog group are added to the layer separately, so closing the dialog
		// takes removing both.
		LayerManager.addToLayer(Layer.most, mask);
		Group group = new Group();
		ImageActor background = new ImageActor(GameContext.dialogAtlas.findRegion("011"), 424F, 240F, 4);
		ImageActor title = new ImageActor(GameContext.dialogAtlas.findRegion("004"), 424F, 82F, 4);
		Label label = new Label("\u662f\u5426\u82b1\u8d3915\u94bb\u77f3\uff0c\u8d2d\u4e705000\u91d1\u5e01\uff1f",
				new LabelStyle(Colors.defaultFont, Color.PURPLE));
		label.setPosition(210F, 200F);
		label.setWrap(true);
		label.setWidth(350F);
		label.setAlignment(10);
		ImageActor icon = new ImageActor(GameContext.dialogAtlas.findRegion("037"), 710F, 280F, 4);
		ButtonActor yesButton = new ButtonActor(GameContext.buttonAtlas.findRegion("057"), GameContext.buttonAtlas.findRegion("057"), 240F, 324F, "yes", 0);
		ButtonActor noButton = new ButtonActor(GameContext.buttonAtlas.findRegion("052"), GameContext.buttonAtlas.findRegion("052"), 440F, 324F, "no", 0);
		group.addActor(background);
		group.addActor(label);
		group.addActor(title);
		group.addActor(yesButton);
		group.addActor(noButton);
		group.addActor(icon);
		LayerManager.addToLayer(Layer.most, group);
		ScaleToAction scaleAction = Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow3Out);
		// Placing the origin at the screen centre makes the scale-in grow from the middle.
		group.setOrigin(424F, 240F);
		group.setScale(0.3F, 0.3F);
		group.addAction(scaleAction);
		group.addListener(new ShrinkOnTouchListener(wheel, group, mask));
	}

	static void closePanel(LuckyWheelPanel wheel) {
		// Ignored while a spin is running. Otherwise the panel fades to 0.1 alpha over 0.3
		// seconds, and after the same delay RemovePanelCallback runs.
		if (wheel.idle) {
			wheel.panel.addAction(Actions.alpha(0.1F, 0.3F));
			Action action = ActionFactory.create(new RemovePanelCallback(wheel));
			wheel.addAction(Actions.sequence(Actions.delay(0.3F), action));
		}
	}

	static void setIdle(LuckyWheelPanel wheel) {
		wheel.idle = true;
	}

	/**
	 * The masked overlay is added inside the panel rather than to a layer. Its open and cancel
	 * listeners both receive the overlay group.
	 */
	static void showRedPacketDialog(LuckyWheelPanel wheel) {
		Group group = new Group();
		ColorBackdrop mask = new ColorBackdrop();
		mask.setRect(0.0F, 0.0F, 848F, 480F);
		mask.setColor(GameContext.maskColor);
		group.addActor(mask);
		group.addActor(new ImageActor(wheel.atlas.findRegion("19"), 424F, 200F, 4));
		ButtonActor openButton = new ButtonActor(wheel.atlas.findRegion("17"), wheel.atlas.findRegion("17"), 424F, 350F, "redPacket", 4);
		group.addActor(openButton);
		ButtonActor cancelButton = new ButtonActor(wheel.atlas.findRegion("9"), wheel.atlas.findRegion("9"), 723F, 95F, "cancel", 0);
		openButton.setListener(new LuckyChanceListener(wheel, group));
		cancelButton.setListener(new RemoveGroupListener(wheel, group));
		group.addActor(cancelButton);
		wheel.panel.addActor(group);
	}

	/**
	 * Saves slotCount to the player-data field for the current mode, then replaces all markers
	 * with i new ones spaced 47 apart from x 116. Example: going from 2 to 3 markers places them
	 * at 116, 163 and 210 and highlights only the third.
	 */
	public final void refreshSlots(int i) {
		int i2 = 0;
		if (useGems)
			GameData.playerData.setGemSlotCount(slotCount);
		else
			GameData.playerData.setSlotCount(slotCount);
		SaveManager.save(GameData.playerData);
		// The previous marker count, read before clearing, decides which new markers get the
		// highlight.
		int j = slotActors.size;
		if (slotActors != null) {
			for (int k = 0; k < slotActors.size; k++)
				((ImageActor) slotActors.get(k)).remove();

			slotActors.clear();
		}
		// For zero or negative i, the old markers are still removed and no new ones are drawn.
		if (i > 0) {
			for (; i2 < i; i2++) {
				ImageActor imageactor = new ImageActor(atlas.findRegion("20"), i2 * 47 + 116, 370F, 4);
				slotActors.add(imageactor);
				panel.addActor(imageactor);
				// newly added slots get a highlight effect
				if (i2 > j - 1)
					winSpinner.spawn(imageactor.getX(), imageactor.getY(), panel);
			}

		}
	}

	@Override
	public final void act(float f) {
		super.act(f);
		// Clearing spinning when the speed passes 1200 queues exactly one settle sequence.
		if (spinning) {
			if (spinSpeed > 1200F) {
				// Because the rotation is brought into 0-360 first, the settle turns forward by
				// 360 to 720 degrees past the target angle.
				pointer.setRotation(pointer.getRotation() % 360F);
				SequenceAction sequenceaction = Actions.sequence();
				sequenceaction.addAction(Actions.rotateTo(targetAngle + 720F, 3F, Interpolation.exp5Out));
				spinning = false;
				sequenceaction.addAction(ActionFactory.create(new BallCountCallback(this)));
				pointer.addAction(sequenceaction);
			} else {
				spinSpeed += accel * f;
				pointer.rotateBy(spinSpeed * f);
			}
		}
		// Each time the timer passes 10, the old notice is replaced by one carrying a random
		// number from 1000 to 9999. The new notice is centred on x 424, its font grows from 0.1
		// vertical scale via FontScaleAnimator, and it then holds for one second and fades over
		// one second.
		if (noticeTimer > 10F) {
			if (winLabel != null)
				winLabel.remove();
			winLabel = new Label((new StringBuilder()).append("\u606d\u559c\u73a9\u5bb6\uff1a*********").append(MathUtils.random(1000, 9999)).append("\u4e2d\u5956!").toString(), new LabelStyle(Colors.defaultFont, Color.BLUE));
			winLabel.setPosition(424F - winLabel.getWidth() / 2.0F, 80F);
			winLabel.setOrigin(winLabel.getWidth() / 2.0F, winLabel.getHeight() / 2.0F);
			winLabel.setFontScaleY(0.1F);
			winLabel.addAction(Actions.sequence(ActionFactory.create(new FontScaleAnimator(this)), Actions.delay(1.0F), Actions.alpha(0.0F, 1.0F)));
			panel.addActor(winLabel);
			noticeTimer = 0.0F;
		} else {
			noticeTimer += f;
		}
	}
}
