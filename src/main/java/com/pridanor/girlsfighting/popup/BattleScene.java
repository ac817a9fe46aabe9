/*
 * Builds and runs the role screen. A role panel on the left shows the chosen role, its stage
 * badge, level bar and skill icons. A level panel on the right shows stat bars, prices and the
 * upgrade, buy and evolve controls. A ten-slot wheel's rotation decides the current role. The
 * constructor picks the starting role, loads the effect factories, atlas and font, and fades in a
 * backdrop. It then builds the role panel, which also builds the skill icons and the wheel, and
 * then the level panel. Listeners and wheel actions call the static helpers here, and those
 * helpers read and write the panel's fields directly. Level-ups and evolutions write to
 * GameData.PlayerData, save it and rebuild the panels from the saved values, while the static
 * state field records which popup is open.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.widget.BadgeSprite;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.core.ActionRunner;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.FontLoader;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.DigitLabel;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.battle.MonsterData;
import com.pridanor.girlsfighting.battle.MonsterState;
import com.pridanor.girlsfighting.battle.SafeCheck;
import com.pridanor.girlsfighting.battle.SkillData;
import com.pridanor.girlsfighting.boot.EmptyHolder;
import com.pridanor.girlsfighting.boot.Placeholder;
import com.pridanor.girlsfighting.boot.Stub;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

public class BattleScene extends Group {
	/**
	 * Set by every constructor call, so it always refers to the most recently built scene.
	 */
	public static BattleScene instance;

	// open popup: 0 none, 1 item panel, 2 evolve panel
	public static int state = 0;

	/**
	 * One icon per role, indexed by role id, with only the current role's icon visible. Its size
	 * also sets the wheel, which gets twice this many slots.
	 */
	Array roleActors;
	/**
	 * Wheel slots. layoutWheel expects exactly 2 * roleCount of them, with slot i standing for
	 * role i % roleCount.
	 */
	Array<ImageActor> skillActors;
	/**
	 * Clipped runner holding the wheel background, slots and arrows. buildSkillWheel replaces it
	 * on every call.
	 */
	ActionRunner skillPanel;
	/**
	 * The two wheel arrows follow the selected role's slot in layoutWheel. Until buildSkillWheel
	 * creates them they are null, and layoutWheel skips placing them.
	 */
	private ImageActor leftArrow;
	private ImageActor rightArrow;
	/**
	 * Evolve dialog built by showEvolvePanel on the top layer. evolve() disables its touch and
	 * animates it.
	 */
	Group evolvePanel;
	/**
	 * Pulsing marker over the stat row that improves most recently in row order. It is only
	 * created outside preview mode, which is why levelUp checks it for null.
	 */
	ImageActor selector;
	ImageActor evolveSkillIcon;
	ImageActor evolveStageIcon;
	ImageActor stageGainBg;
	ImageActor bonusGainBg;
	/**
	 * Stage and bonus gains for the next stage, computed in showEvolvePanel.
	 */
	DigitLabel stageGainLabel;
	DigitLabel bonusGainLabel;
	ColorBackdrop dimBackdrop;
	Group overlay;
	/**
	 * Remainder of angle divided by sectorAngle, written by snapWheel to choose which snapping
	 * action runs.
	 */
	int snapAngle;
	Group levelPanel;
	Group rolePanel;
	/**
	 * Glow spawned for the current role. The spin helpers hide it together with backEffect, but
	 * they test only this field for null.
	 */
	EffectActor roleEffect;
	EffectActor backEffect;

	/**
	 * Wheel rotation in degrees. layoutWheel moves it by angleStep per call and resets it to 0 on
	 * reaching 360 or -360.
	 */
	int angle = 0;
	int angleStep = 3;
	/**
	 * Width of one snap step. The constructor overwrites it with 360 / roleCount / 2, which is 36
	 * for five roles.
	 */
	int sectorAngle = 36;
	int stepAngle = sectorAngle;
	/**
	 * Current role id, from 0 to roleCount - 1. layoutWheel rewrites it from whichever slot is
	 * largest.
	 */
	int role = 0;
	int roleCount = 5;
	int level = 1;
	/**
	 * Replaced by loadRoleStats with the level cap of the current state.
	 */
	private int maxLevel = 40;
	/**
	 * Evolve stage. A value of 3 or more counts as fully evolved: requiredExp is then fixed at 100
	 * and the progress bars are drawn full.
	 */
	int evolveStage = 0;
	String roleIconName = "86";
	String infoRegionName = "050";
	/**
	 * Shard count toward the next stage. evolve() subtracts requiredExp from it and keeps the
	 * remainder.
	 */
	int currentExp = 0;
	int requiredExp = 0;
	private boolean unlocked = true;
	/**
	 * When true, the level panel shows the purchase layout and the wheel arrows are left out.
	 * hide() clears it.
	 */
	private boolean preview = false;
	boolean busy = false;
	float lastPanX = 0;
	float lastPanY = 0;
	/**
	 * Set by buildSkillIcons to one past the list index of the last unlocked skill entry.
	 */
	int unlockedSkillCount = 0;

	float[] wheelScales = new float[] { 0.5f, 0.75f, 1f, 0.75f, 0.5f };

	Array pendingActors = new Array();

	/**
	 * Ten region names, one per wheel slot. buildSkillWheel reads roleActors.size * 2 of them, so
	 * the array caps the role count at five.
	 */
	String[] skillIconNames = new String[] { "68", "67", "66", "65", "64",
			"68", "67", "66", "65", "64" };

	/**
	 * Holds 36, because field initialisers run in declaration order and sectorAngle is already set
	 * by then. The constructor's later change to sectorAngle does not reach this copy.
	 */
	int defaultSectorAngle = sectorAngle;

	float startX = 0;
	float startY = 0;
	float endX = 0;
	float endY = 0;

	EffectFactory roleGlowB;
	EffectFactory roleGlowZ;
	EffectFactory roleGlowPrincess;
	EffectFactory roleSelectA;
	private EffectFactory roleSelectB;
	EffectFactory roleBackFx;
	EffectFactory buyButtonFx;
	EffectFactory evolveButtonFx;
	EffectFactory upgradeButtonFx;
	EffectFactory roleLockFx;
	EffectFactory upgradeFx2;
	EffectFactory levelUpFx;
	EffectFactory arrowLeftFx;
	EffectFactory arrowRightFx;
	EffectFactory evolveSuccessFx;
	EffectFactory skillFx;
	EffectFactory valueFx;
	EffectFactory skillValueFx;

	TextureAtlas atlas;
	BitmapFont font;
	private ColorBackdrop backdrop;

	/**
	 * preview picks role 1 when role 2 is unlocked or role 1 is still locked, and role 2
	 * otherwise. Without preview the saved selection is used. In both cases angle starts at -role
	 * * sectorAngle; for example, role 2 gives -72 with a 36 degree step.
	 */
	public BattleScene(boolean preview) {
		this.preview = preview;
		new EmptyHolder();
		new Stub();
		new Placeholder();
		instance = this;

		if (this.preview) {
			GameContext.instance.pageIndex = 3;
			// 360 / 5 / 2 = 36 degrees per snap step for five roles.
			sectorAngle = 360 / roleCount / 2;
			if (GameData.PlayerData.isRole2Unlocked()
					|| !GameData.PlayerData.isRole1Unlocked()) {
				role = 1;
			} else {
				role = 2;
			}
			angle = -role * sectorAngle;
		} else {
			role = GameData.PlayerData.getSelectedRole();
			GameContext.instance.pageIndex = 3;
			sectorAngle = 360 / roleCount / 2;
			angle = -role * sectorAngle;

		}

		// Each factory pairs one particle file with "particle.pack". The panels spawn actors from
		// these factories on every rebuild, so the fields must stay set while panels can still be
		// rebuilt.
		roleGlowB = new EffectFactory("UI_juese_B.px", "particle.pack", 1, 1);
		roleGlowZ = new EffectFactory("UI_juese_Z.px", "particle.pack", 1, 1);
		roleGlowPrincess = new EffectFactory("UI_juese_gongzhu.px",
				"particle.pack", 1, 1);
		roleSelectA = new EffectFactory("role_select5.px", "particle.pack", 1,
				1);
		roleSelectB = new EffectFactory("role_select5.px", "particle.pack", 1,
				1);
		roleBackFx = new EffectFactory("UI_jusebj.px", "particle.pack", 1, 1);
		buyButtonFx = new EffectFactory("ui_anniu_goumai.px", "particle.pack",
				1, 1);
		evolveButtonFx = new EffectFactory("ui_anniu_jinjie.px",
				"particle.pack", 1, 1);
		upgradeButtonFx = new EffectFactory("ui_anniu_shengji.px",
				"particle.pack", 1, 1);
		roleLockFx = new EffectFactory("ui_juese_chuji.px", "particle.pack", 1,
				1);
		upgradeFx2 = new EffectFactory("ui_anniu_jinjie2.px", "particle.pack",
				1, 1);
		levelUpFx = new EffectFactory("UI_JinJie_DengJiDCBA.px",
				"particle.pack", 1, 1);
		arrowLeftFx = new EffectFactory("UI_JinJie_JianTou_L.px",
				"particle.pack", 1, 1);
		arrowRightFx = new EffectFactory("UI_JinJie_JianTou_R.px",
				"particle.pack", 1, 1);
		evolveSuccessFx = new EffectFactory("UI_JinJie_DianJi1.px",
				"particle.pack", 1, 1);
		skillFx = new EffectFactory("UI40_JinJie_DCBAS.px", "particle.pack", 1,
				1);
		valueFx = new EffectFactory("UI40_JinJie_JiNeng.px", "particle.pack",
				1, 1);
		skillValueFx = new EffectFactory("UI40_JinJie_ShuZi.px",
				"particle.pack", 1, 1);

		this.atlas = AssetLoader.loadAtlas("roleSkill.pack");
		this.font = FontLoader.loadFont("medal.fnt");
		// Markup lets label text drawn with this font carry colour tags.
		this.font.getData().markupEnabled = true;

		this.backdrop = new ColorBackdrop();
		// The backdrop covers the full 848x480 screen and starts fully transparent. It reaches
		// full alpha over two seconds and sits on the map layer.
		this.backdrop.setRect(0.0f, 0.0f, 848.0f, 480.0f);
		this.backdrop.setColor(GameContext.overlayColor);

		this.backdrop.addAction(Actions.sequence(Actions.alpha(0.0f),
				Actions.alpha(1.0f, 2.0f)));

		LayerManager.addToLayer(Layer.map, this.backdrop);

		// Order matters here. buildRolePanel runs loadRoleStats and creates rolePanel; the level
		// panel relies on those loaded stats, and the wheel is added into rolePanel.
		buildRolePanel(true);
		buildLevelPanel(true);
		SafeCheck.runSafeCheck();
		// buildRolePanel already built the wheel once. This call clears that runner's children and
		// adds a fresh runner to rolePanel.
		buildSkillWheel();

	}

	static void resetUnlockedSkillCount(BattleScene panel) {
		// Sets the count to 2, whatever the role or stage.
		panel.unlockedSkillCount = 2;
	}

	static void releaseRoleGlowB(BattleScene panel) {
		// Each release helper only nulls one effect factory field. Call it only once no panel that
		// spawns from that factory will be rebuilt.
		panel.roleGlowB = null;
	}

	static void releaseRoleGlowZ(BattleScene panel) {
		panel.roleGlowZ = null;
	}

	static void releaseRoleGlowPrincess(BattleScene panel) {
		panel.roleGlowPrincess = null;
	}

	static void releaseRoleSelectA(BattleScene panel) {
		panel.roleSelectA = null;
	}

	static void releaseRoleBackFx(BattleScene panel) {
		panel.roleBackFx = null;
	}

	static void releaseBuyButtonFx(BattleScene panel) {
		panel.buyButtonFx = null;
	}

	static void releaseEvolveButtonFx(BattleScene panel) {
		panel.evolveButtonFx = null;
	}

	static void releaseUpgradeButtonFx(BattleScene panel) {
		panel.upgradeButtonFx = null;
	}

	static void releaseRoleLockFx(BattleScene panel) {
		panel.roleLockFx = null;
	}

	static void releaseUpgradeFx2(BattleScene panel) {
		panel.upgradeFx2 = null;
	}

	static void releaseLevelUpFx(BattleScene panel) {
		panel.levelUpFx = null;
	}

	static Action spinThenSnap(BattleScene panel, Array actors) {
		// Returns a sequence without running it. The sequence runs CarouselNextFadeCallback on the
		// actors, then LeftSpinAction, then the settle action from createSettleAction. The glows
		// are hidden as soon as the sequence is built, not when it starts. backEffect is always
		// set by buildRolePanel.
		if (panel.roleEffect != null) {
			panel.backEffect.setVisible(false);
			panel.roleEffect.setVisible(false);
		}
		SequenceAction action = Actions.sequence(new LeftSpinAction(panel), panel.createSettleAction());
		return Actions.sequence(ActionFactory.create(new CarouselNextFadeCallback(panel, actors)), action);
	}

	// invisible touch area that turns the role wheel
	private void addHitArea(int x, int y, int width, int height, Array actors, boolean toRight) {
		// The actor has no drawable, so it only catches input. toRight tells ToggleSlideListener
		// which way to turn the wheel.
		Actor actor = new Actor();
		actor.setBounds(x, y, width, height);
		rolePanel.addActor(actor);
		actor.addListener(new ToggleSlideListener(this, toRight, actors));
	}

	private void addItemArrow(int x, Group group, boolean toLeft, Array actors, int[] itemIds) {
		// Fixed 30x27 touch target at y 210 on the given group. PageArrowListener receives the
		// direction, the strip actors and the item ids.
		Actor actor = new Actor();
		actor.setBounds(x, 210.0f, 30.0f, 27.0f);
		actor.addListener(new PageArrowListener(this, actors, toLeft, itemIds));
		group.addActor(actor);
	}

	static void showSkillInfo(BattleScene panel, int skillId, int index) {
		// Builds a modal skill card on the top layer. The touchable 848x960 dim layer blocks input
		// to everything below it. On top come the base, the skill's "c" region image, the name,
		// the wrapped description and an OK button, plus the unlock requirement for locked skills.
		// The lock threshold below is buildSkillIcons' boundary shifted by two, so index counts
		// skills from the third entry of list E.
		ColorBackdrop dim = new ColorBackdrop();
		dim.setRect(0.0f, 0.0f, 848.0f, 960.0f);
		dim.setColor(GameContext.overlayColor);
		dim.setTouchable(Touchable.enabled);
		Group dialog = new Group();
		dialog.addActor(dim);
		ImageActor base = new ImageActor(panel.atlas.findRegion("base"), 424.0f, 240.0f, 4, true);
		ButtonActor okButton = new ButtonActor(panel.atlas.findRegion("yes"),
				panel.atlas.findRegion("yes"), 374.0f, 290.0f, "ok", 0);
		ImageActor skillImage = new ImageActor(panel.atlas.findRegion(skillId + "c"), 270.0f, 160.0f, 0, true);
		String description = ((SkillData) GameData.SkillRegistry.get(skillId)).getDescription();
		Label nameLabel = new Label(getSkillName(skillId) + "：",
				new Label.LabelStyle(panel.font, new Color(-5236481)));
		Label descLabel = new Label(description, new Label.LabelStyle(panel.font, Color.PURPLE));
		descLabel.setPosition(370.0f, 190.0f);
		descLabel.setWrap(true);
		descLabel.setWidth(225.0f);
		// Alignment 10 is libGDX Align.top | Align.left (2 | 8), so wrapped lines start at the
		// top-left.
		descLabel.setAlignment(10);
		Label conditionLabel = new Label("开启条件：", new Label.LabelStyle(panel.font, new Color(Color.PURPLE)));
		StringBuilder builder = new StringBuilder("拥有");
		// Length of the role's list E, used to turn index into a grade letter.
		int length = getStageValues(panel.role, 3).length;
		String grade = null;
		String roleName = null;
		// The grade comes from the distance to the end of the list. With length 5, index 0 gives 3
		// ("C"), index 1 gives 2 ("B") and index 2 gives 1 ("A"). Any other distance leaves grade
		// null.
		switch (length - 2 - index) {
		case 1:
			grade = "A";
			break;
		case 2:
			grade = "B";
			break;
		case 3:
			grade = "C";
			break;
		default:
			break;
		}
		// Role names for the requirement text. Roles outside 0 to 4 leave roleName null.
		switch (panel.role) {
		case 0:
			roleName = "嘟嘟";
			break;
		case 1:
			roleName = "大哥";
			break;
		case 2:
			roleName = "虎牙妹妹";
			break;
		case 3:
			roleName = "喻不吝";
			break;
		case 4:
			roleName = "风之子";
			break;
		default:
			break;
		}
		Label requirementLabel = new Label(builder.append(grade + "级" + roleName).toString(),
				new Label.LabelStyle(panel.font, new Color(Color.PURPLE)));
		nameLabel.setPosition(370.0f, 165.0f);
		// The condition label's x is chosen per role. The requirement label is then placed
		// directly after it using the condition label's preferred width.
		if (panel.role == 3) {
			conditionLabel.setPosition(300.0f, 265.0f);
		} else if (panel.role == 0) {
			conditionLabel.setPosition(315.0f, 265.0f);
		} else if (panel.role == 2) {
			conditionLabel.setPosition(322.0f, 265.0f);
		} else {
			conditionLabel.setPosition(340.0f, 265.0f);
		}
		requirementLabel.setPosition(conditionLabel.getX() + conditionLabel.getPrefWidth(), 265.0f);
		dialog.addActor(base);
		dialog.addActor(skillImage);
		dialog.addActor(nameLabel);
		dialog.addActor(descLabel);
		// the unlock condition is only shown for skills that are still locked
		if (index >= getStageValues(panel.role, 3).length - 2 - (3 - panel.evolveStage)) {
			dialog.addActor(requirementLabel);
			dialog.addActor(conditionLabel);
		}
		dialog.addActor(okButton);
		// hideOut is false for this card, whereas the evolve panel passes true.
		panel.bindButtonAction(okButton, dialog, false);
		// The card starts one screen height down and slides up 480 in 0.2 seconds.
		dialog.setPosition(0.0f, -480.0f);
		dialog.addAction(Actions.moveBy(0.0f, 480.0f, 0.2f));
		LayerManager.addToLayer(Layer.top, dialog);
	}

	static void relayoutWheel(BattleScene panel, ImageActor clickedActor, Array actors, float direction) {
		// Thin static bridge so listener and action classes can lay out the wheel without reaching
		// the private method.
		panel.layoutWheel(clickedActor, actors, direction);
	}

	// rotates the wheel to the nearest slot
	static void snapWheel(BattleScene panel, Group group, Array actors, boolean keepStill) {
		// Java's remainder takes the sign of angle, so the four ranges cover every non-zero value
		// between -sectorAngle and sectorAngle. With a 36 degree step: 50 gives 14 (decrement
		// slot), -50 gives -14 (increment slot), -60 gives -24 (decrement turn) and 60 gives 24
		// (increment turn). A remainder of 0 means the wheel is aligned, so only the settle action
		// runs, and not even that when keepStill is set.
		panel.snapAngle = panel.angle % panel.sectorAngle;
		if (panel.snapAngle < panel.sectorAngle / 2 && panel.snapAngle > 0) {
			group.addAction(Actions.sequence(new DecrementSlotAction(panel, actors), panel.createSettleAction()));
		} else if (panel.snapAngle > -(panel.sectorAngle / 2) && panel.snapAngle < 0) {
			group.addAction(Actions.sequence(new IncrementSlotAction(panel, actors), panel.createSettleAction()));
		} else if (panel.snapAngle > -panel.sectorAngle && panel.snapAngle <= -(panel.sectorAngle / 2)) {
			group.addAction(Actions.sequence(new DecrementTurnAction(panel, actors), panel.createSettleAction()));
		} else if (panel.snapAngle >= panel.sectorAngle / 2 && panel.snapAngle < panel.sectorAngle) {
			group.addAction(Actions.sequence(new IncrementTurnAction(panel, actors), panel.createSettleAction()));
		} else if (!keepStill) {
			group.addAction(panel.createSettleAction());
		}
	}

	// 调整角色指针由这个方法实现。
	private void layoutWheel(ImageActor clickedActor, Array actors,
			float callerInstance) {
		// Places each slot on a circle seen edge-on: x = sin(angle + i * 360 / size) * 152 + 264,
		// minus half the clicked actor's width. The offset is integer arithmetic done before the
		// sine, so with 10 slots each sits 36 degrees further round. Changing angle therefore
		// slides every slot sideways together.
		for (int i = 0; i < actors.size; i++) {
			float offsetX = MathUtils.sinDeg(angle + 360 / actors.size
					* i);
			((ImageActor) actors.get(i)).setX(offsetX * 152 + 264
					- clickedActor.getWidth() / 2);
			((ImageActor) actors.get(i)).setOrigin(
					((ImageActor) actors.get(i)).getWidth() / 2,
					((ImageActor) actors.get(i)).getHeight() / 2);
			// Depth cue: |cos(angle / 2 + i * 180 / size)|, with integer division, and the slot's
			// scale is this value cubed. At angle 0 with 10 slots: slot 0 gives 1.0, slot 1 gives
			// cos 18 = 0.951 (scale about 0.86), slot 2 gives cos 36 = 0.809 (about 0.53), and
			// slot 3 gives cos 54 = 0.588, which is hidden.
			float scale = Math.abs(MathUtils
					.cosDeg((angle / 2 + i * 180 / actors.size)));
			((ImageActor) actors.get(i)).setScale(scale * scale * scale);
			// Values under 0.71, about 45 degrees away from the front, hide the slot entirely.
			if (scale < 0.71) {
				((ImageActor) actors.get(i)).setVisible(false);
			} else {
				((ImageActor) actors.get(i)).setVisible(true);
			}
		}
		// The saved role has two slots, r and r + 5, and the arrows follow whichever of the two is
		// larger. This needs at least selectedRole + 6 slots.
		int size = GameData.PlayerData.getSelectedRole();
		if (((ImageActor) actors.get(size)).getScaleX() < ((ImageActor) actors
				.get(size + 5)).getScaleX()) {
			size += 5;
		}
		if (leftArrow != null) {
			// The arrows take that slot's scale. They sit 30 px times that scale inside its left
			// and right edges, with y set to the slot's y minus 20 times its scale.
			leftArrow.setOrigin(leftArrow.getWidth() / 2,
					leftArrow.getHeight() / 2);
			rightArrow.setOrigin(rightArrow.getWidth() / 2,
					rightArrow.getHeight() / 2);
			leftArrow.setScale(((ImageActor) actors.get(size)).getScaleX());
			rightArrow.setScale(((ImageActor) actors.get(size)).getScaleX());
			leftArrow
					.setX(((ImageActor) actors.get(size)).getX()
							+ 30
							* ((ImageActor) actors.get(size)).getScaleX());
			rightArrow
					.setX(((ImageActor) actors.get(size)).getX()
							+ ((ImageActor) actors.get(size)).getWidth()
							- rightArrow.getWidth()
							- 30
							* ((ImageActor) actors.get(size)).getScaleX());

			leftArrow.setY(((ImageActor) actors.get(size)).getY() - ((ImageActor) actors.get(size)).getScaleY() * 20);
			rightArrow.setY(((ImageActor) actors.get(size)).getY() - ((ImageActor) actors.get(size)).getScaleY() * 20);
		}
		// Sorts copies of the slots by scale, largest first. sortedIndices holds each slot's role
		// id: 0 to roleCount - 1 twice over, so slot i maps to i % roleCount. Both arrays swap
		// together, so their lengths must match at 2 * roleCount.
		Array sortedActors = new Array();
		Array sortedIndices = new Array();

		boolean isBigger = false;

		for (int i = 0; i < this.roleCount; i++) {
			sortedIndices.add(Integer.valueOf(i));
		}
		for (int i = 0; i < this.roleCount; i++) {
			sortedIndices.add(Integer.valueOf(i));
		}

		for (int i = 0; i < actors.size; i++) {
			sortedActors.add(((ImageActor) actors.get(i)));
		}

		// Bubble sort in which each pass moves smaller scales to the right. The z-index is set as
		// the passes run, and the largest slot is raised to the top afterwards.
		for (int i = 0; i < sortedActors.size - 1; i++) {
			for (int x = 0; x < sortedActors.size - i - 1; x++) {
				isBigger = ((ImageActor) sortedActors.get(x)).getScaleX() < ((ImageActor) sortedActors
						.get(1 + x)).getScaleX();
				if (isBigger) {
					sortedActors.swap(x, 1 + x);
					sortedIndices.swap(x, 1 + x);
				}
			}
			((ImageActor) sortedActors.get(i)).setZIndex(sortedActors.size - i
					- 1);
		}

		// The front slot's role becomes the current role. Turning the wheel therefore changes
		// which role later rebuilds and level-ups use.
		this.role = ((Integer) sortedIndices.get(0)).intValue();

		((ImageActor) sortedActors.get(0)).setZIndex(sortedActors.size);

		// Only the sign of the third argument is read: negative steps angle back by angleStep (3
		// degrees), positive steps it forward, and zero leaves it unchanged. The step is applied
		// after the layout, so it only shows on the next call.
		if (callerInstance < 0.0F) {
			angle -= angleStep;
		} else if (callerInstance > 0.0F) {
			angle += angleStep;
		}

		// Wraps to 0 at a full turn in either direction; for example, 357 + 3 = 360 resets to 0.
		if (angle >= 360) {
			angle = 0;
		} else if (angle <= -360) {
			angle = 0;
		}
	}

    private void bindButtonAction(ButtonActor button, Group target, boolean hideOut) {
        // The button closes target through CloseDialogListener, and hideOut is passed through
        // unchanged.
        button.setListener(new CloseDialogListener(this, target, hideOut));
    }

    private void buildRolePanel(boolean fromRight) {
        // Removes the old panel from its parent first, so repeated rebuilds from levelUp or
        // rebuildRolePanel do not stack panels.
        if (this.rolePanel != null) {
            this.rolePanel.clear();
            this.rolePanel.remove();
            this.rolePanel = null;
        }
        this.rolePanel = new Group();
        ImageActor iconBorder = new ImageActor(GameContext.instance.gameAtlas.findRegion("53"), 0.0f, 90.0f, 0);
        this.rolePanel.addActor(iconBorder);
        int roleIndex = this.role;
        // Loads level, stage, exp, unlock flag and region names for this.role before any of the
        // code below reads them.
        loadRoleStats();
        this.roleActors = new Array();
        // All icons share one position, with only the current role's icon visible. Each icon gets
        // a CarouselSwipeListener.
        for (int roleIndex2 = 0; roleIndex2 < this.roleCount; roleIndex2++) {
            ImageActor roleIcon = new ImageActor(GameContext.iconAtlas2.findRegion(getRoleRegion(roleIndex2)), 150.0f, 270.0f, 4, true);
            if (roleIndex2 == this.role) {
                roleIcon.setVisible(true);
            } else {
                roleIcon.setVisible(false);
            }
            this.roleActors.add(roleIcon);
            roleIcon.addListener(new CarouselSwipeListener(this));
        }
        // Spawned before the role icons are added, so it draws behind them.
        this.backEffect = this.roleBackFx.spawn(200.0f, 244.0f, this.rolePanel);
        for (int roleIndex3 = 0; roleIndex3 < this.roleActors.size; roleIndex3++) {
            this.rolePanel.addActor((Actor) this.roleActors.get(roleIndex3));
        }
        // Picks the glow for the role. Role 0 has no case, so roleEffect keeps whatever it held
        // from an earlier build.
        switch (this.role) {
            case 1:
                this.roleEffect = this.roleGlowB.spawn(150.0f, 270.0f, this.rolePanel);
                break;
            case 2:
                this.roleEffect = this.roleGlowZ.spawn(150.0f, 270.0f, this.rolePanel);
                break;
            case 3:
                this.roleEffect = this.roleGlowPrincess.spawn(150.0f, 270.0f, this.rolePanel);
                break;
            case 4:
                this.roleEffect = this.roleSelectA.spawn(120.0f, 270.0f, this.rolePanel);
                break;
            case 5:
                this.roleEffect = this.roleSelectB.spawn(150.0f, 270.0f, this.rolePanel);
                break;
            default:
                break;
        }
        if (this.roleEffect != null) {
            this.roleEffect.setVisible(true);
        }
        AtlasRegion region = GameContext.instance.gameAtlas.findRegion("081");
        AtlasRegion region2 = GameContext.instance.gameAtlas.findRegion("082");
        ButtonActor actorLeft = new ButtonActor(region, region, 255.0f, 320.0f, "acttack", 0);
        ButtonActor actorRight = new ButtonActor(region2, region2, 255.0f, 320.0f, "acttack", 0);
        // The visibility set in this block is overwritten by the setVisible(false) after the
        // listeners. Only the non-preview branch below can show actorLeft again.
        actorLeft.setVisible(false);
        if (this.unlocked) {
            actorLeft.setVisible(true);
            if (GameData.PlayerData.getSelectedRole() == this.role) {
                actorLeft.setColor(Color.LIGHT_GRAY);
                actorLeft.setTouchable(Touchable.disabled);
            }
        }
        actorLeft.setListener(new ConfirmListener2(this));
        actorRight.setListener(new DismissListener(this));
        actorLeft.setVisible(false);
        // In preview mode the select button and its hit area are left out. Outside preview, an
        // unlocked role that is not the saved selection gets the effect and the 110x45 hit area
        // that MenuClickListener handles. The saved role instead shows a grey button that was made
        // untouchable above. Locked roles get neither.
        if (!this.preview) {
            this.rolePanel.addActor(actorLeft);
            Actor hitArea = new Actor();
            hitArea.setBounds(255.0f, 355.0f, 110.0f, 45.0f);
            if (this.unlocked) {
                if (this.role != GameData.PlayerData.getSelectedRole()) {
                    this.roleLockFx.spawn(actorLeft.getX() + 75.0f, actorLeft.getY() + 38.0f, this.rolePanel);
                    this.rolePanel.addActor(hitArea);
                } else {
                    actorLeft.setColor(Color.LIGHT_GRAY);
                    actorLeft.setVisible(true);
                }
            }
            hitArea.addListener(new MenuClickListener(this));
        }
        ImageActor roleInfo = new ImageActor(GameContext.instance.gameAtlas.findRegion(this.infoRegionName), 80.0f, 77.0f, 0);
        // Role 4 moves its info image 7 px to y 70.
        if (this.role == 4) {
            roleInfo.setPosition(80.0f, 70.0f);
        }
        // The stage badge region is stage + 54 as text; for example, stage 0 gives "54" and stage
        // 2 gives "56".
        ImageActor starLevel = new ImageActor(GameContext.instance.gameAtlas.findRegion(new StringBuilder(String.valueOf(this.evolveStage + 54)).toString()), 25.0f, 74.0f, 0);
        ImageActor levelBar = new ImageActor(GameContext.instance.gameAtlas.findRegion("51"), 86.0f, 114.0f, 0);
        ImageActor levelStarBg = new ImageActor(GameContext.instance.gameAtlas.findRegion("52"), levelBar.getX() + levelBar.getWidth() / 2.0f, levelBar.getY() + 4.0f, 4);
        levelStarBg.setVisible(false);
        ImageActor levelStarFill = new ImageActor(GameContext.instance.gameAtlas.findRegion("50"), 80.0f, 110.0f, 0);
        ImageActor levelStarEdge = new ImageActor(GameContext.instance.gameAtlas.findRegion("48"), roleInfo.getX() + roleInfo.getWidth(), 83.0f, 0);
        BadgeSprite levelLabel = new BadgeSprite(GameContext.instance.gameAtlas.findRegion("49"), new StringBuilder(String.valueOf(this.level)).append("/").append(this.maxLevel).toString(), "/", 0, 0);
        levelLabel.setPosition(levelStarEdge.getX() + levelStarEdge.getWidth(), levelStarEdge.getY());
        // The level bar is clipped to level / maxLevel of its width, so level 10 of 40 on a 200 px
        // bar shows 50 px. The clip's y is the region's y minus the bar height.
        levelBar.setClip(GameContext.instance.gameAtlas.findRegion("51").getRegionX(), GameContext.instance.gameAtlas.findRegion("51").getRegionY() - levelBar.getHeight(), (this.level * levelBar.getWidth()) / this.maxLevel, levelBar.getHeight());
        // A marker appears over the bar once the level reaches the cap.
        if (this.level >= this.maxLevel) {
            levelStarBg.setVisible(true);
        }
        this.rolePanel.addActor(roleInfo);
        this.rolePanel.addActor(starLevel);
        this.levelUpFx.spawn(starLevel.getX() + (starLevel.getWidth() / 2.0f), starLevel.getY() + (starLevel.getHeight() / 2.0f), this.rolePanel);
        this.rolePanel.addActor(levelStarFill);
        this.rolePanel.addActor(levelBar);
        this.rolePanel.addActor(levelStarBg);
        this.rolePanel.addActor(levelStarEdge);
        this.rolePanel.addActor(levelLabel);
        // Both calls must come after loadRoleStats and the creation of roleActors. buildSkillIcons
        // reads evolveStage, and buildSkillWheel sizes itself from roleActors and adds into
        // rolePanel.
        buildSkillIcons();
        buildSkillWheel();
        // Two 40x50 side hit areas turn the role wheel left and right, each marked by an arrow
        // effect.
        addHitArea(10, 225, 40, 50, this.roleActors, false);
        addHitArea(380, 225, 40, 50, this.roleActors, true);
        this.arrowLeftFx.spawn(20.0f, 250.0f, this.rolePanel);
        this.arrowRightFx.spawn(400.0f, 250.0f, this.rolePanel);
        // With fromRight the panel slides in from x = -848 to 0 over 0.3 seconds with pow3Out
        // easing. Otherwise it appears in place.
        if (fromRight) {
            this.rolePanel.setPosition(-848.0f, 0.0f);
            this.rolePanel.addAction(Actions.moveBy(848.0f, 0.0f, 0.3f, Interpolation.pow3Out));
        }
        addActor(this.rolePanel);
    }

	static int[] getStageValues(int roleIndex, int statIndex) {
		// Picks one of the role's four lists: 0 gives B, 1 gives C, 2 gives D and 3 gives E, and
		// any other index returns null. Callers use 0 to 3 as evolve stages, reading [0] for the
		// stage gain and [1] for the bonus code. List E also holds the skill ids from index 2
		// onward.
		MonsterData monster = ((MonsterData) GameData.RoleRegistry.get(roleIndex));
		switch (statIndex) {
		case 0:
			return monster.getListB();
		case 1:
			return monster.getListC();
		case 2:
			return monster.getListD();
		case 3:
			return monster.getListE();
		}
		return null;
	}

	static void releaseArrowLeftFx(BattleScene panel) {
		panel.arrowLeftFx = null;
	}

	static void releaseArrowRightFx(BattleScene panel) {
		panel.arrowRightFx = null;
	}

	static void releaseEvolveSuccessFx(BattleScene panel) {
		panel.evolveSuccessFx = null;
	}

	static void releaseSkillFx(BattleScene panel) {
		panel.skillFx = null;
	}

	static void releaseValueFx(BattleScene panel) {
		panel.valueFx = null;
	}

	static void releaseSkillValueFx(BattleScene panel) {
		panel.skillValueFx = null;
	}

	static Action spinBackThenSnap(BattleScene panel, Array actors) {
		// Mirror of spinThenSnap: CarouselPrevCallback2, then RightSpinAction, then the settle
		// action. The glows are hidden when the action is built.
		if (panel.roleEffect != null) {
			panel.backEffect.setVisible(false);
			panel.roleEffect.setVisible(false);
		}
		SequenceAction action = Actions.sequence(new RightSpinAction(panel), panel.createSettleAction());
		return Actions.sequence(ActionFactory.create(new CarouselPrevCallback2(panel, actors)), action);
	}

    private void buildLevelPanel(boolean fromRight) {
        // Clears the old panel's children. The new group is added to this scene at the end of the
        // method.
        if (this.levelPanel != null) {
            this.levelPanel.clear();
            this.levelPanel = null;
        }
        this.levelPanel = new Group();
        ImageActor panelBase = new ImageActor(GameContext.instance.gameAtlas.findRegion("92"), 424.0f, 70.0f, 0);
        this.levelPanel.addActor(panelBase);
        // Current and next-level states. The next level is capped at maxLevel, so at the cap both
        // are equal and the next-level bar matches the current one.
        MonsterState currentState2 = new MonsterState(this.role, this.level, this.evolveStage);
        MonsterState nextState2 = new MonsterState(this.role, this.level + 1 >= this.maxLevel ? this.maxLevel : this.level + 1, this.evolveStage);
        MonsterData monster = (MonsterData) GameData.RoleRegistry.get(currentState2.getId());
        int bestIndex = 0;
        // Five stat rows at y = row * 38 + 117, for speed, cooldown, range, scale and delay. Rows
        // 1, 2 and 4 override their y to 156, 194 and 271, one or two pixels off the formula,
        // while rows 0 and 3 keep 117 and 231.
        for (int rowIndex = 0; rowIndex < 5; rowIndex++) {
            ImageActor statBarBg = new ImageActor(GameContext.instance.gameAtlas.findRegion("76"), 424.0f, 70.0f, 0);
            ImageActor statBar = new ImageActor(GameContext.instance.gameAtlas.findRegion("77"), 424.0f, 70.0f, 0);
            statBarBg.setPosition(531.0f, rowIndex * 38 + 117);
            statBar.setPosition(531.0f, rowIndex * 38 + 117);
            float currentStat = 0.0f;
            float upgradeStat = 0.0f;
            // bestIndex ends as the last row whose next-level value is higher than the current
            // one. If no row improves, it stays 0.
            switch (rowIndex) {
                case 0:
                    currentStat = currentState2.getSpeed();
                    upgradeStat = nextState2.getSpeed();
                    if (upgradeStat > currentStat) {
                        bestIndex = 0;
                    }
                    break;
                case 1:
                    currentStat = currentState2.getCooldown();
                    upgradeStat = nextState2.getCooldown();
                    statBarBg.setPosition(531.0f, 156.0f);
                    statBar.setPosition(531.0f, 156.0f);
                    if (upgradeStat > currentStat) {
                        bestIndex = 1;
                    }
                    break;
                case 2:
                    currentStat = currentState2.getRange();
                    upgradeStat = nextState2.getRange();
                    statBarBg.setPosition(531.0f, 194.0f);
                    statBar.setPosition(531.0f, 194.0f);
                    if (upgradeStat > currentStat) {
                        bestIndex = 2;
                    }
                    break;
                case 3:
                    currentStat = currentState2.getScale();
                    upgradeStat = nextState2.getScale();
                    if (upgradeStat > currentStat) {
                        bestIndex = 3;
                    }
                    break;
                case 4:
                    currentStat = currentState2.getDelay();
                    upgradeStat = nextState2.getDelay();
                    statBarBg.setPosition(531.0f, 271.0f);
                    statBar.setPosition(531.0f, 271.0f);
                    if (upgradeStat > currentStat) {
                        bestIndex = 4;
                    }
                    break;
                default:
                    break;
            }
            // Rows 1 and 4 show whole numbers, so 12.0 prints as "12". The other rows print the
            // float text, such as "1.5".
            BadgeSprite statValue = new BadgeSprite(GameContext.commonAtlas.findRegion("027"), rowIndex == 1 || rowIndex == 4 ? new StringBuilder(String.valueOf((int) currentStat)).toString() : new StringBuilder(String.valueOf(currentStat)).toString(), ".", -7, 4);
            statValue.setPosition(759.0f, rowIndex * 38 + 118);
            this.levelPanel.addActor(statValue);
            // Bars are clipped to value / cap. The cap is column row + 3 of the getFrames() row at
            // the level cap (getBaseStatB - 1). For example, a current value of 6 against a cap of
            // 12 on a 200 px bar shows 100 px, and the next-level bar is clipped against the same
            // cap.
            statBarBg.setClip(GameContext.instance.gameAtlas.findRegion("76").getRegionX(), GameContext.instance.gameAtlas.findRegion("76").getRegionY() - statBarBg.getHeight(), (currentStat / monster.getFrames()[currentState2.getBaseStatB() - 1][rowIndex + 3]) * statBarBg.getWidth(), statBarBg.getHeight());
            statBar.setClip(GameContext.instance.gameAtlas.findRegion("77").getRegionX(), GameContext.instance.gameAtlas.findRegion("77").getRegionY() - statBar.getHeight(), (upgradeStat / monster.getFrames()[currentState2.getBaseStatB() - 1][rowIndex + 3]) * statBar.getWidth(), statBar.getHeight());
            // The next-level bar is added first, and only outside preview. The current bar, added
            // after it, draws on top, so the visible part of the next-level bar is the gain.
            if (!this.preview) {
                this.levelPanel.addActor(statBar);
            }
            this.levelPanel.addActor(statBarBg);
            // A full bar, with a ratio of at least 1, gets a marker centred on it.
            if ((currentStat / monster.getFrames()[currentState2.getBaseStatB() - 1][rowIndex + 3]) >= 1.0f) {
                ImageActor statValueBg = new ImageActor(GameContext.instance.gameAtlas.findRegion("52"), statBarBg.getX() + (statBarBg.getWidth() / 2.0f), statBarBg.getY() + (statBarBg.getHeight() / 2.0f), 4);
                this.levelPanel.addActor(statValueBg);
            }
        }
        if (this.preview) {
            // Preview layout: power and hp are each shown as base plus bonus, and purchase
            // controls take the place of the upgrade ones.
            BadgeSprite powerLabel = new BadgeSprite(GameContext.commonAtlas.findRegion("027"), new StringBuilder(String.valueOf(currentState2.getPower() + currentState2.getPowerBonus())).toString(), ".", -7, 4);
            powerLabel.setPosition(564.0f, 318.0f);
            BadgeSprite hpLabel = new BadgeSprite(GameContext.commonAtlas.findRegion("027"), new StringBuilder(String.valueOf(currentState2.getHp() + currentState2.getHpBonus())).toString(), ".", -7, 4);
            hpLabel.setPosition(564.0f, 343.0f);
            ImageActor infoBg = new ImageActor(GameContext.instance.gameAtlas.findRegion("91"), 440.0f, 386.0f, 0);
            this.levelPanel.addActor(infoBg);
            this.levelPanel.addActor(hpLabel);
            this.levelPanel.addActor(powerLabel);
            ImageActor boughtBase = new ImageActor(GameContext.instance.gameAtlas.findRegion("113"), 624.0f, 350.0f, 0);
            ImageActor remainingNone = new ImageActor(GameContext.instance.gameAtlas.findRegion("114"), boughtBase.getX() + boughtBase.getWidth(), boughtBase.getY(), 0);
            ImageActor remainingOne = new ImageActor(GameContext.instance.gameAtlas.findRegion("115"), boughtBase.getX() + boughtBase.getWidth(), boughtBase.getY(), 0);
            ImageActor remainingTwo = new ImageActor(GameContext.instance.gameAtlas.findRegion("116"), boughtBase.getX() + boughtBase.getWidth(), boughtBase.getY(), 0);
            ImageActor remainingThree = new ImageActor(GameContext.instance.gameAtlas.findRegion("117"), boughtBase.getX() + boughtBase.getWidth(), boughtBase.getY(), 0);
            this.levelPanel.addActor(boughtBase);
            // Shows the image for 3 minus the bought count. Counts outside 0 to 3 add no image.
            switch (3 - GameData.PlayerData.getBoughtCount()) {
                case 0:
                    this.levelPanel.addActor(remainingNone);
                    break;
                case 1:
                    this.levelPanel.addActor(remainingOne);
                    break;
                case 2:
                    this.levelPanel.addActor(remainingTwo);
                    break;
                case 3:
                    this.levelPanel.addActor(remainingThree);
                    break;
                default:
                    break;
            }
            ButtonActor buyButton = new ButtonActor(GameContext.instance.gameAtlas.findRegion("78"), GameContext.instance.gameAtlas.findRegion("78"), 640.0f, 390.0f, "buyButton", 0);
            EffectActor buyFxActor = this.buyButtonFx.spawn(buyButton.getX() + (buyButton.getWidth() / 2.0f), buyButton.getY() + (buyButton.getHeight() / 2.0f));
            ImageActor buyTagA = new ImageActor(GameContext.instance.gameAtlas.findRegion("092"), panelBase.getX() + 225.0f, panelBase.getY() + 350.0f, 4);
            ImageActor buyTagB = new ImageActor(GameContext.instance.gameAtlas.findRegion("093"), panelBase.getX() + 225.0f, panelBase.getY() + 350.0f, 4);
            ImageActor defaultRoleTag = new ImageActor(GameContext.instance.gameAtlas.findRegion("118"), panelBase.getX() + 225.0f, panelBase.getY() + 360.0f, 4);
            ButtonActor freeButton = new ButtonActor(GameContext.buttonAtlas.findRegion("063"), GameContext.buttonAtlas.findRegion("063"), 620.0f, 390.0f, "buyButton", 0);
            ButtonActor lockedButton = new ButtonActor(GameContext.buttonAtlas.findRegion("062"), GameContext.buttonAtlas.findRegion("062"), 620.0f, 390.0f, "buyButton", 0);
            ImageActor priceIcon = new ImageActor(GameContext.commonAtlas.findRegion("042"), 0.0f, 0.0f, 4);
            priceIcon.setPosition(482.0f, 426.0f);
            DigitLabel priceLabel = new DigitLabel(GameContext.instance.gameAtlas.findRegion("29"), 603.0f, 384.0f, 0, 0.0f, currentState2.getBaseStatA());
            priceLabel.setPosition(priceIcon.getX() + 20.0f, priceIcon.getY() - 15.0f);
            // Unlocked roles show freeButton. Locked roles show lockedButton while fewer than
            // three have been bought, and otherwise the buy button with its price. Role 4 instead
            // shows buyTagB in place of every buy control. buyTagA stays hidden in all cases.
            if (this.unlocked) {
                freeButton.setVisible(true);
                lockedButton.setVisible(false);
                buyButton.setVisible(false);
                priceIcon.setVisible(false);
                priceLabel.setVisible(false);
                buyFxActor.setVisible(false);
                buyTagA.setVisible(false);
                buyTagB.setVisible(false);
            } else if ((3 - GameData.PlayerData.getBoughtCount()) > 0) {
                lockedButton.setVisible(true);
                freeButton.setVisible(false);
                buyButton.setVisible(false);
                priceIcon.setVisible(false);
                priceLabel.setVisible(false);
                buyFxActor.setVisible(false);
                buyTagA.setVisible(false);
                buyTagB.setVisible(false);
            } else {
                lockedButton.setVisible(false);
                freeButton.setVisible(false);
                buyButton.setVisible(true);
                priceIcon.setVisible(true);
                priceLabel.setVisible(true);
                buyFxActor.setVisible(true);
                buyTagA.setVisible(false);
                buyTagB.setVisible(false);
                if (this.role == 4) {
                    buyTagB.setVisible(true);
                    buyButton.setVisible(false);
                    priceIcon.setVisible(false);
                    priceLabel.setVisible(false);
                    buyFxActor.setVisible(false);
                }
            }
            // Role 0 gets only the default tag. Its buttons are built and wired but never added to
            // the panel.
            if (this.role != 0) {
                this.levelPanel.addActor(buyButton);
                this.levelPanel.addActor(buyFxActor);
                this.levelPanel.addActor(lockedButton);
                this.levelPanel.addActor(freeButton);
                this.levelPanel.addActor(buyTagA);
                this.levelPanel.addActor(buyTagB);
                this.levelPanel.addActor(priceIcon);
                this.levelPanel.addActor(priceLabel);
            } else {
                this.levelPanel.addActor(defaultRoleTag);
            }
            buyButton.setListener(new PurchaseClickListener(this));
            lockedButton.setListener(new LevelUpListener(this));
            freeButton.setListener(new ItemSelectListener(this));
        } else {
            // The selector sits on bestIndex's row, 38 px per row from y 121.
            this.selector = new ImageActor(GameContext.instance.gameAtlas.findRegion("74"), 514.0f, bestIndex * 38 + 121, 4);
            ImageActor powerSelector = new ImageActor(GameContext.instance.gameAtlas.findRegion("74"), 628.0f, 330.0f, 4);
            BadgeSprite powerLabel = new BadgeSprite(GameContext.commonAtlas.findRegion("027"), new StringBuilder(String.valueOf(currentState2.getPower() + currentState2.getPowerBonus())).toString(), ".", -7, 4);
            powerLabel.setPosition(559.0f, 317.0f);
            BadgeSprite hpLabel = new BadgeSprite(GameContext.commonAtlas.findRegion("027"), new StringBuilder(String.valueOf(currentState2.getHp() + currentState2.getHpBonus())).toString(), ".", -7, 4);
            hpLabel.setPosition(559.0f, 341.0f);
            ImageActor infoBg = new ImageActor(GameContext.instance.gameAtlas.findRegion("91"), 440.0f, 386.0f, 0);
            // upgradeButtonStyle above 1 picks region "111" for both button states, and "78"
            // otherwise. The same test later hides the upgrade effect.
            AtlasRegion button_shengjiRegion = GameContext.instance.gameAtlas.findRegion(GameContext.upgradeButtonStyle > 1 ? "111" : "78");
            TextureAtlas gameAtlas = GameContext.instance.gameAtlas;
            String upRegionName = GameContext.upgradeButtonStyle > 1 ? "111" : "78";
            ButtonActor upButton = new ButtonActor(button_shengjiRegion, gameAtlas.findRegion(upRegionName), 308.0f + panelBase.getX(), 290.0f + panelBase.getY(), "upButton", 4);
            ImageActor maxLevelTag = new ImageActor(GameContext.instance.gameAtlas.findRegion("79"), panelBase.getX() + 226.0f, panelBase.getY() + 250.0f, 0);
            // The cost is the state's offsetX. offsetY picks the icon: 0 uses the game-atlas icon
            // and any other value the common-atlas one. This matches levelUp, which charges gems
            // when offsetY is 0 and coins when it is 1.
            DigitLabel costLabel = new DigitLabel(GameContext.instance.gameAtlas.findRegion("056"), 603.0f, 384.0f, 4, 0.0f, currentState2.getOffsetX());
            costLabel.setPosition(744.0f, 315.0f);
            ImageActor costIcon;
            if (currentState2.getOffsetY() == 0) {
                costIcon = new ImageActor(GameContext.instance.gameAtlas.findRegion("032"), 0.0f, 0.0f, 4);
            } else {
                costIcon = new ImageActor(GameContext.commonAtlas.findRegion("042"), 0.0f, 0.0f, 4);
            }
            // The icon sits left of the centred cost text: x = label x - half the text width -
            // icon width + 10.
            costIcon.setPosition(costLabel.getX() - costLabel.getTextWidth() / 2.0f - costIcon.getWidth() + 10.0f, costLabel.getY());
            ImageActor priceIcon = new ImageActor(GameContext.commonAtlas.findRegion("042"), 0.0f, 0.0f, 4);
            priceIcon.setPosition(482.0f, 426.0f);
            DigitLabel priceLabel = new DigitLabel(GameContext.instance.gameAtlas.findRegion("29"), 603.0f, 384.0f, 0, 0.0f, currentState2.getBaseStatA());
            priceLabel.setPosition(priceIcon.getX() + 20.0f, priceIcon.getY() - 15.0f);
            ButtonActor buyButton = new ButtonActor(GameContext.instance.gameAtlas.findRegion("78"), GameContext.instance.gameAtlas.findRegion("78"), 640.0f, 390.0f, "buyButton", 0);
            ImageActor buyTagA = new ImageActor(GameContext.instance.gameAtlas.findRegion("092"), panelBase.getX() + 225.0f, panelBase.getY() + 350.0f, 4);
            ImageActor buyTagB = new ImageActor(GameContext.instance.gameAtlas.findRegion("093"), panelBase.getX() + 225.0f, panelBase.getY() + 350.0f, 4);
            EffectActor buyFxActor = this.buyButtonFx.spawn(buyButton.getX() + (buyButton.getWidth() / 2.0f), buyButton.getY() + (buyButton.getHeight() / 2.0f));
            EffectActor upgradeFxActor = this.upgradeButtonFx.spawn(upButton.getX(), upButton.getY());
            // At or past the level cap, the max tag shows and the upgrade button, its effect, the
            // cost and both selectors are hidden.
            if (this.level >= currentState2.getBaseStatB()) {
                maxLevelTag.setVisible(true);
                upButton.setVisible(false);
                upgradeFxActor.setVisible(false);
                costLabel.setVisible(false);
                costIcon.setVisible(false);
                this.selector.setVisible(false);
                powerSelector.setVisible(false);
            } else {
                maxLevelTag.setVisible(false);
                upButton.setVisible(true);
                upgradeFxActor.setVisible(true);
                costLabel.setVisible(true);
                costIcon.setVisible(true);
            }
            // Locked roles show the buy controls, except roles 4 and up, and hide every upgrade
            // control. This overrides the visibility set by the cap check above.
            if (this.unlocked) {
                buyButton.setVisible(false);
                buyFxActor.setVisible(false);
                priceIcon.setVisible(false);
                priceLabel.setVisible(false);
                buyTagA.setVisible(false);
                buyTagB.setVisible(false);
            } else {
                buyButton.setVisible(true);
                buyFxActor.setVisible(true);
                priceIcon.setVisible(true);
                priceLabel.setVisible(true);
                buyTagA.setVisible(false);
                buyTagB.setVisible(false);
                if (this.role >= 4) {
                    buyTagB.setVisible(false);
                    buyButton.setVisible(false);
                    buyFxActor.setVisible(false);
                    priceIcon.setVisible(false);
                    priceLabel.setVisible(false);
                }

                upButton.setVisible(false);
                upgradeFxActor.setVisible(false);
                costLabel.setVisible(false);
                infoBg.setVisible(false);
                costIcon.setVisible(false);
                this.selector.setVisible(false);
                powerSelector.setVisible(false);
            }
            if (GameContext.upgradeButtonStyle > 1) {
                upgradeFxActor.setVisible(false);
            }
            this.levelPanel.addActor(maxLevelTag);
            this.levelPanel.addActor(buyButton);
            this.levelPanel.addActor(buyFxActor);
            this.levelPanel.addActor(priceLabel);
            this.levelPanel.addActor(priceIcon);
            this.levelPanel.addActor(buyTagA);
            this.levelPanel.addActor(buyTagB);
            this.levelPanel.addActor(upButton);
            this.levelPanel.addActor(upgradeFxActor);
            this.levelPanel.addActor(hpLabel);
            this.levelPanel.addActor(powerLabel);
            this.levelPanel.addActor(costIcon);
            this.levelPanel.addActor(costLabel);
            this.levelPanel.addActor(infoBg);
            // The origin is the horizontal centre of the top edge. Both markers pulse forever from
            // 1.0 to 1.1 and back, 0.5 seconds each way. powerSelector borrows selector's size
            // because both use region "74".
            this.selector.setOrigin(this.selector.getWidth() / 2.0f, this.selector.getHeight());
            this.selector.addAction(Actions.repeat(-1, Actions.sequence(
					Actions.scaleTo(1.1f, 1.1f, 0.5f),
					Actions.scaleTo(1.0f, 1.0f, 0.5f))));
            powerSelector.setOrigin(
					this.selector.getWidth() / 2.0f,
					this.selector.getHeight());
            powerSelector.addAction(Actions.repeat(-1, Actions.sequence(
					Actions.scaleTo(1.1f, 1.1f, 0.5f),
					Actions.scaleTo(1.0f, 1.0f, 0.5f))));
            this.levelPanel.addActor(this.selector);
            this.levelPanel.addActor(powerSelector);
            ImageActor logo = new ImageActor(
					GameContext.commonAtlas.findRegion(this.roleIconName),
					panelBase.getX() + 30.0f, panelBase.getY() + 327.0f, 0);
            AtlasRegion region = GameContext.instance.gameAtlas.findRegion("83");
            AtlasRegion region2 = GameContext.instance.gameAtlas.findRegion("84");
            ImageActor evolveA = new ImageActor(region, panelBase.getX() + 91.0f,
					panelBase.getY() + 350.0f, 0);
            ImageActor evolveB = new ImageActor(region2, panelBase.getX() + 90.0f,
					panelBase.getY() + 349.0f, 0);

            AtlasRegion atlasRegionB = GameContext.instance.gameAtlas
					.findRegion("82");
            ButtonActor debrisButton = new ButtonActor(atlasRegionB,
					atlasRegionB, 204.0f + panelBase.getX(),
					348.0f + panelBase.getY(), "debrisButton", 0);

            // The evolve bar is full from stage 3 on. Otherwise it shows currentExp / requiredExp
            // of its width, capped at full: 30 of 60 on a 120 px bar shows 60 px, and 90 of 60
            // stays at 120 px.
            if (this.evolveStage >= 3) {
                evolveA.setClip(
						GameContext.instance.gameAtlas.findRegion("83").getRegionX(),
						GameContext.instance.gameAtlas.findRegion("83").getRegionY()
								- evolveA.getHeight(), evolveA.getWidth(),
						evolveA.getHeight());
            } else {
                evolveA.setClip(GameContext.instance.gameAtlas.findRegion("83")
						.getRegionX(), GameContext.instance.gameAtlas
						.findRegion("83").getRegionY() - evolveA.getHeight(),
						Math.min((this.currentExp * evolveA.getWidth())
								/ this.requiredExp, evolveA.getWidth()),
						evolveA.getHeight());
            }
            BadgeSprite evolveLevel = new BadgeSprite(
					GameContext.instance.gameAtlas.findRegion("85"),
					new StringBuilder(String.valueOf(this.currentExp)).append("/")
							.append(this.requiredExp).toString(), "/", 0, 4);
            evolveLevel.setPosition(evolveB.getX() + evolveB.getWidth() / 2.0f,
					evolveB.getY() + evolveB.getHeight() / 2.0f);

            ButtonActor evolveButton = new ButtonActor(
					GameContext.instance.gameAtlas.findRegion("81"),
					GameContext.instance.gameAtlas.findRegion("81"),
					227.0f + panelBase.getX(), 330.0f + panelBase.getY(),
					"evolveButton", 0);
            EffectActor evolveFxActor = this.evolveButtonFx.spawn(
					evolveButton.getX() + (evolveButton.getWidth() / 2.0f),
					evolveButton.getY() + (evolveButton.getHeight() / 2.0f));

            ImageActor evolveSlider = new ImageActor(
					GameContext.instance.gameAtlas.findRegion("52"),
					evolveA.getX() + (evolveA.getWidth() / 2.0f),
					evolveA.getY() + (evolveA.getHeight() / 2.0f), 4);
            evolveSlider.setVisible(false);

            // Locked roles hide the shard area, the debris button and the evolve controls.
            if (!this.unlocked) {
                logo.setVisible(false);
                debrisButton.setVisible(false);
                evolveA.setVisible(false);
                evolveB.setVisible(false);
                evolveLevel.setVisible(false);
                evolveButton.setVisible(false);
                evolveFxActor.setVisible(false);
            }
            // Fully evolved roles drop the count, the evolve button and its effect, and show a
            // marker centred on the full bar.
            if (this.evolveStage >= 3) {
                evolveLevel.setVisible(false);
                evolveButton.setVisible(false);
                evolveFxActor.setVisible(false);
                evolveSlider.setVisible(true);
            }
            this.levelPanel.addActor(logo);
            this.levelPanel.addActor(evolveB);
            this.levelPanel.addActor(evolveA);
            this.levelPanel.addActor(evolveLevel);
            this.levelPanel.addActor(evolveSlider);
            this.levelPanel.addActor(debrisButton);
            this.levelPanel.addActor(evolveButton);
            this.levelPanel.addActor(evolveFxActor);
            // Debris opens through CloseListener, evolve through ToggleListener, upgrade through
            // SpawnListener and buy through PurchaseListener.
            debrisButton.setListener(new CloseListener(this));
            evolveButton.setListener(new ToggleListener(this));
            upButton.setListener(new SpawnListener(this));
            buyButton.setListener(new PurchaseListener(this));
        }
        // With fromRight the panel slides in from x 848 over 0.3 seconds. Otherwise it is placed
        // at x 0. The y is -14 either way.
        if (fromRight) {
            this.levelPanel.setPosition(848.0f, -14.0f);
            this.levelPanel.addAction(Actions.moveBy(-848.0f, 0.0f, 0.3f, Interpolation.pow3Out));
        } else {
            this.levelPanel.setPosition(0.0f, -14.0f);
        }
        addActor(this.levelPanel);
    }

	static Action spin(BattleScene panel, Array actors) {
		// Like spinThenSnap, but it uses CarouselNextCallback2 and LeftSpinFollowAction and has no
		// settle step at the end.
		if (panel.roleEffect != null) {
			panel.backEffect.setVisible(false);
			panel.roleEffect.setVisible(false);
		}
		SequenceAction action = Actions.sequence(new LeftSpinFollowAction(panel));
		return Actions.sequence(ActionFactory.create(new CarouselNextCallback2(panel, actors)), action);
	}

	final void loadRoleStats() {
		// Reads the saved level, stage, exp and unlock flag for this.role and sets the two region
		// names. Role 0 is always unlocked. Case 5 reads role 4's data, and any other role keeps
		// the values from before.
		switch (this.role) {
		case 0:
			this.unlocked = true;
			this.level = GameData.PlayerData.getRole0Level();
			this.evolveStage = GameData.PlayerData.getRole0Stage();
			this.roleIconName = "86";
			this.infoRegionName = "050";
			this.currentExp = GameData.PlayerData.getRole0Exp();
			break;
		case 1:
			this.unlocked = GameData.PlayerData.isRole1Unlocked();
			this.level = GameData.PlayerData.getRole1Level();
			this.evolveStage = GameData.PlayerData.getRole1Stage();
			this.roleIconName = "89";
			this.infoRegionName = "051";
			this.currentExp = GameData.PlayerData.getRole1Exp();
			break;
		case 2:
			this.unlocked = GameData.PlayerData.isRole2Unlocked();
			this.level = GameData.PlayerData.getRole2Level();
			this.evolveStage = GameData.PlayerData.getRole2Stage();
			this.roleIconName = "90";
			this.infoRegionName = "045";
			this.currentExp = GameData.PlayerData.getRole2Exp();
			break;
		case 3:
			this.unlocked = GameData.PlayerData.isRole3Unlocked();
			this.level = GameData.PlayerData.getRole3Level();
			this.evolveStage = GameData.PlayerData.getRole3Stage();
			this.roleIconName = "87";
			this.infoRegionName = "088";
			this.currentExp = GameData.PlayerData.getRole3Exp();
			break;
		case 4:
			this.unlocked = GameData.PlayerData.isRole4Unlocked();
			this.level = GameData.PlayerData.getRole4Level();
			this.evolveStage = GameData.PlayerData.getRole4Stage();
			this.roleIconName = "88";
			this.infoRegionName = "089";
			this.currentExp = GameData.PlayerData.getRole4Exp();
			break;
		case 5:
			this.unlocked = GameData.PlayerData.isRole4Unlocked();
			this.level = GameData.PlayerData.getRole4Level();
			this.evolveStage = GameData.PlayerData.getRole4Stage();
			this.roleIconName = "88";
			this.infoRegionName = "089";
			this.currentExp = GameData.PlayerData.getRole4Exp();
			break;
		}
		// maxLevel becomes the state's level cap (getBaseStatB). It feeds the bars, the level
		// label and the next-level clamp.
		MonsterState currentState2 = new MonsterState(this.role, this.level, this.evolveStage);
		this.maxLevel = currentState2.getBaseStatB();
		// Negative saved exp is shown and compared as 0.
		if (this.currentExp < 0) {
			this.currentExp = 0;
		}
		// listA holds one pair per stage: [stage * 2] is the exp needed and [stage * 2 + 1] the
		// gem cost that evolve() charges, so stage 1 reads [2] and [3]. From stage 3 the
		// requirement is fixed at 100 and listA is not read.
		if (this.evolveStage >= 3) {
			this.requiredExp = 100;
		} else {
			this.requiredExp = ((MonsterData) GameData.RoleRegistry.get(this.role)).getListA()[this.evolveStage * 2];
		}
	}

	static Action spinBack(BattleScene panel, Array actors) {
		// Mirror of spin: SlideBackAction first, then RightSpinFollowAction, with no settle step.
		if (panel.roleEffect != null) {
			panel.backEffect.setVisible(false);
			panel.roleEffect.setVisible(false);
		}
		SequenceAction action = Actions.sequence(new RightSpinFollowAction(panel));
		return Actions.sequence(ActionFactory.create(new SlideBackAction(panel, actors)), action);
	}

	static String getSkillName(int skillIndex) {
		// Fixed display names for skill ids that have one. Ids with no case return null.
		String skillName = null;
		switch (skillIndex) {
		case 0:
			skillName = "滑翔";
			break;
		case 1:
			skillName = "三段跳";
			break;
		case 2:
			skillName = "四段跳";
			break;
		case 3:
			skillName = "死亡复活";
			break;
		case 4:
			skillName = "点石成金";
			break;
		case 5:
			skillName = "快速奖励";
			break;
		case 6:
			skillName = "自动巨人";
			break;
		case 7:
			skillName = "开局护盾";
			break;
		case 8:
			skillName = "开局冲刺";
			break;
		case 12:
			skillName = "拦截加分";
			break;
		case 13:
			skillName = "冲刺加分";
			break;
		case 14:
			skillName = "踩怪翻倍";
			break;
		case 18:
			skillName = "Bouns强化";
			break;
		case 23:
			skillName = "飞币翻倍";
			break;
		case 34:
			skillName = "自动清屏";
			break;
		case 35:
			skillName = "超级巨人";
			break;
		case 36:
			skillName = "巨人加分";
			break;
		}
		return skillName;
	}

	private void buildSkillWheel() {
		// The busy flag is cleared on every rebuild of the wheel.
		this.busy = false;
		// The old runner's children are cleared, and a new runner is always created after that.
		if (this.skillPanel != null) {
			this.skillPanel.clear();
		}
		this.skillPanel = new ActionRunner();
		ImageActor background = new ImageActor(
				GameContext.instance.gameAtlas.findRegion("63"), 70.0f,
				430.0f, 0, true);
		this.leftArrow = new ImageActor(
				GameContext.instance.gameAtlas.findRegion("61"), 333.0f,
				410.0f, 4, true);
		this.rightArrow = new ImageActor(
				GameContext.instance.gameAtlas.findRegion("62"), 513.0f,
				410.0f, 4, true);

		this.skillActors = new Array();
		// Creates 2 * roleActors.size slots, 70 px apart starting at x 82. Each slot's name is its
		// index as text, such as "3", and each gets a SlotClickListener2.
		for (int i = 0; i < this.roleActors.size * 2; i++) {
			String name = this.skillIconNames[i];
			ImageActor skill = new ImageActor(
					GameContext.instance.gameAtlas.findRegion(name), i * 70 + 82,
					437.0f, 4, true);
			skill.setName(new StringBuilder(String.valueOf(i)).toString());
			this.skillActors.add(skill);
			skill.addListener(new SlotClickListener2(this, skill));
		}
		this.skillPanel.addActor(background);
		for (int i = 0; i < this.skillActors.size; i++) {
			this.skillPanel.addActor((Actor) this.skillActors.get(i));
		}
		// The first layout uses slot 0's width and direction 0, so angle is not stepped.
		layoutWheel((ImageActor) this.skillActors.get(0), this.skillActors, 0);
		this.skillPanel.addListener(new PanGestureListener(this));
		// The arrows are only added outside preview. In preview they exist but are off stage.
		if (!this.preview) {
			this.skillPanel.addActor(this.leftArrow);
			this.skillPanel.addActor(this.rightArrow);
		}
		// The clip limits drawing to the left 385 px, cutting slots that swing off to the side.
		this.skillPanel.setClipArea(0, 0, 385, 480);

		// The runner is added to rolePanel, so rolePanel must already exist.
		rolePanel.addActor(this.skillPanel);

		// Half-size arrow effects plus two 20x25 hit areas beside the wheel also turn the role
		// wheel.
		EffectActor leftFx = arrowLeftFx.spawn(30.0f, 435.0f, this.rolePanel);
		leftFx.setScale(0.5f, 0.5f);

		EffectActor rightFx = arrowRightFx.spawn(400.0f, 435.0f, this.rolePanel);
		rightFx.setScale(0.5f, 0.5f);
		
		addHitArea(20, 422, 20, 25, this.roleActors, false);
		addHitArea(380, 422, 20, 25, this.roleActors, true);
		
	}

	static void rebuildRolePanel(BattleScene panel) {
		// Rebuilds in place with no slide-in, reloading stats for the current role.
		panel.buildRolePanel(false);
	}

	static String getRoleRegion(int roleId) {

		// The role's image region name comes from the registry entry for that id.
		MonsterData data = (MonsterData) GameData.RoleRegistry.get(roleId);
		String name = data.getImageName();
		return name;
	}

	// skill icons of the role; locked ones use the "b" variant of the region
	private void buildSkillIcons() {
		// Skill ids start at index 2 of list E. The last 3 - evolveStage entries are locked and
		// use the "b" region: length 5 at stage 1 unlocks only index 2, and stage 3 unlocks all.
		// Icons sit in two columns 60 px apart, with index 2 at (250, 145), 3 at (310, 145) and 4
		// at (250, 205).
		Array icons = new Array();
		int[] skillIds = getStageValues(this.role, 3);
		for (int i1 = 2; i1 < skillIds.length; i1++) {
			ImageActor icon;
			if (i1 < skillIds.length - (3 - this.evolveStage)) {
				this.unlockedSkillCount = i1 + 1;
				icon = new ImageActor(this.atlas.findRegion(((SkillData) GameData.SkillRegistry.get(Integer.valueOf(skillIds[i1])))
						.getIconName()), i1 % 2 * 60 + 250, i1 / 2 * 60 + 85, 0, true);
			} else {
				icon = new ImageActor(this.atlas.findRegion(((SkillData) GameData.SkillRegistry.get(Integer.valueOf(skillIds[i1])))
						.getIconName() + "b"), i1 % 2 * 60 + 250, i1 / 2 * 60 + 85, 0, true);
			}
			icons.add(icon);
		}
		// Each listener receives the icon's position in icons, which is its list index minus 2.
		for (int i = 0; i < icons.size; i++) {
			this.rolePanel.addActor((Actor) icons.get(i));
			((ImageActor) icons.get(i)).addListener(new ItemTouchListener2(this, skillIds, i));
		}
	}

	final int getStageBonus(int stage) {
		int bonus;
		// The bonus code is entry [1] of the stage's list, with stages above 3 reading list E.
		// Codes 28 to 33 map to 15, 25, 40, 50, 65 and 75, and any other code maps to 0.
		switch (getStageValues(this.role, Math.min(3, stage))[1]) {
		case 28:
			bonus = 15;
			break;
		case 29:
			bonus = 25;
			break;
		case 30:
			bonus = 40;
			break;
		case 31:
			bonus = 50;
			break;
		case 32:
			bonus = 65;
			break;
		case 33:
			bonus = 75;
			break;
		default:
			bonus = 0;
			break;
		}
		return bonus;
	}

	final Action createSettleAction() {
		// Wraps ResetAndHideCallback as an action. Every snapping sequence ends with it.
		return ActionFactory.create(new ResetAndHideCallback(this));
	}

	final void showItemPanel() {
		// Marks the item popup as open. The overlay on the top layer holds the shard progress, the
		// role's item strip and a close button. In evolveViewMode 2 the frame and hint are hidden
		// and the shard row moves to base y - 60; otherwise it sits at base y + 15.
		state = 1;
		ColorBackdrop dim = new ColorBackdrop();
		dim.setRect(0.0f, 0.0f, 848.0f, 960.0f);
		dim.setColor(GameContext.overlayColor);
		dim.setTouchable(Touchable.enabled);
		this.overlay = new Group();
		ImageActor base = new ImageActor(this.atlas.findRegion("base"), 424.0f, 240.0f, 4, true);
		ButtonActor closeButton = new ButtonActor(GameContext.instance.gameAtlas.findRegion("jj9"),
				GameContext.instance.gameAtlas.findRegion("jj9"), 574.0f, 140.0f, "no", 0);
		ImageActor itemFrame = new ImageActor(GameContext.instance.gameAtlas.findRegion("jj17"), 424.0f, 240.0f, 4, true);
		ImageActor itemHint = new ImageActor(GameContext.instance.gameAtlas.findRegion("jj16"), 424.0f, 170.0f, 4, true);
		float x = base.getX();
		float baseY = base.getY();
		float debrisY;
		int titleY;
		int titleX;
		String titleRegion;
		if (GameContext.evolveViewMode == 2) {
			itemHint.setVisible(false);
			debrisY = base.getY() - 60.0f;
			itemFrame.setVisible(false);
			if (GameContext.evolveHintAlt) {
				titleY = 270;
				titleX = 429;
				titleRegion = "jj22";
			} else {
				titleY = 270;
				titleX = 429;
				titleRegion = "jj20";
			}
		} else {
			debrisY = baseY + 15.0f;
			titleY = 330;
			titleX = 424;
			titleRegion = "jj21";
		}
		ImageActor title = new ImageActor(GameContext.instance.gameAtlas.findRegion(titleRegion), titleX, titleY, 4, true);
		ImageActor debrisIcon = new ImageActor(GameContext.commonAtlas.findRegion(this.roleIconName), x - 90.0f, debrisY, 0);
		ImageActor debrisBar = new ImageActor(GameContext.instance.gameAtlas.findRegion("83"),
				debrisIcon.getX() + 59.0f, debrisIcon.getY() + 24.0f, 0);
		ImageActor debrisFrame = new ImageActor(GameContext.instance.gameAtlas.findRegion("84"),
				debrisIcon.getX() + 58.0f, debrisIcon.getY() + 23.0f, 0);
		// Same bar rule as the level panel: full from stage 3, otherwise currentExp / requiredExp
		// of the width, capped at full.
		if (this.evolveStage >= 3) {
			debrisBar.setClip(GameContext.instance.gameAtlas.findRegion("83").getRegionX(),
					GameContext.instance.gameAtlas.findRegion("83").getRegionY() - debrisBar.getHeight(),
					debrisBar.getWidth(), debrisBar.getHeight());
		} else {
			debrisBar.setClip(GameContext.instance.gameAtlas.findRegion("83").getRegionX(),
					GameContext.instance.gameAtlas.findRegion("83").getRegionY() - debrisBar.getHeight(),
					Math.min(this.currentExp * debrisBar.getWidth() / this.requiredExp, debrisBar.getWidth()),
					debrisBar.getHeight());
		}
		BadgeSprite debrisLabel;
		// Fully evolved roles show only the count. Otherwise the label reads "count/needed".
		if (this.evolveStage >= 3) {
			debrisLabel = new BadgeSprite(GameContext.instance.panelAtlas.findRegion("12"), this.currentExp, "/", 0, 4);
		} else {
			debrisLabel = new BadgeSprite(GameContext.instance.panelAtlas.findRegion("12"),
					new StringBuilder(String.valueOf(this.currentExp)).append("/").append(this.requiredExp).toString(),
					"/", 0, 4);
		}
		debrisLabel.setPosition(debrisFrame.getX() + debrisFrame.getWidth() / 2.0f,
				debrisFrame.getY() + debrisFrame.getHeight() / 2.0f);
		this.overlay.addActor(dim);
		this.overlay.addActor(base);
		this.overlay.addActor(itemFrame);
		int[] itemIds = (int[]) GameData.RoleItemRegistry.get(this.role);
		ActionRunner itemList = new ActionRunner();
		Array itemActors = new Array();
		int ownedCount = 0;
		// Items sit 70 px apart, starting 128 px left of the base. Owned ids (ownedItems[id] == 1)
		// use one of two regions depending on whether id % 5 == 0, and the rest use "m007". Each
		// item carries a label with its id and a 53x53 hit area. The item and label are
		// untouchable, so touches reach the hit area and its SlotClickListener.
		for (int i3 = 0; i3 < itemIds.length; i3++) {
			ImageActor item;
			if (GameData.PlayerData.getOwnedItems()[itemIds[i3]] == 1) {
				ownedCount++;
				if (itemIds[i3] % 5 == 0) {
					item = new ImageActor(GameContext.instance.itemAtlas.findRegion("01001"),
							base.getX() - 128.0f + i3 * 70, base.getY() - 38.0f, 0, true);
				} else {
					item = new ImageActor(GameContext.instance.itemAtlas.findRegion("01000"),
							base.getX() - 128.0f + i3 * 70, base.getY() - 38.0f, 0, true);
				}
			} else {
				item = new ImageActor(GameContext.instance.itemAtlas.findRegion("m007"), base.getX() - 128.0f + i3 * 70,
						base.getY() - 38.0f, 0, true);
			}
			item.centerOrigin();
			item.setScale(0.8f);
			DigitLabel itemLabel = new DigitLabel(GameContext.instance.gameAtlas.findRegion("jj14"), itemIds[i3]);
			itemLabel.setPosition(item.getX() + 28.0f, item.getY() + 5.0f);
			Actor hitArea = new Actor();
			hitArea.setBounds(item.getX(), item.getY(), 53.0f, 53.0f);
			itemActors.add(item);
			itemActors.add(itemLabel);
			itemActors.add(hitArea);
			item.setTouchable(Touchable.disabled);
			itemLabel.setTouchable(Touchable.disabled);
			itemList.addActor(item);
			itemList.addActor(itemLabel);
			itemList.addActor(hitArea);
			hitArea.addListener(new SlotClickListener(this, itemIds, i3, itemList));
		}
		// With more than four owned items, every strip actor shifts by (4 - owned) * 70; six owned
		// items move them 140 px left.
		if (ownedCount > 4) {
			for (int i3 = 0; i3 < itemActors.size; i3++) {
				((Actor) itemActors.get(i3)).moveBy((4 - ownedCount) * 70, 0.0f);
			}
		}
		this.overlay.addActor(itemHint);
		this.overlay.addActor(title);
		this.overlay.addActor(debrisIcon);
		this.overlay.addActor(debrisFrame);
		this.overlay.addActor(debrisBar);
		this.overlay.addActor(debrisLabel);
		this.overlay.addActor(closeButton);
		// The close listener receives both groups, because itemList is a separate actor on the top
		// layer.
		closeButton.setListener(new CloseWithTargetListener(this, this.overlay, itemList));
		// Mode 1 adds paging arrows at x 263 and 572, with half-size effects.
		if (GameContext.evolveViewMode == 1) {
			this.arrowLeftFx.spawn(275.0f, 220.0f, this.overlay).setScale(0.5f, 0.5f);
			this.arrowRightFx.spawn(588.0f, 220.0f, this.overlay).setScale(0.5f, 0.5f);
			addItemArrow(263, this.overlay, true, itemActors, itemIds);
			addItemArrow(572, this.overlay, false, itemActors, itemIds);
		}
		this.overlay.setPosition(0.0f, -480.0f);
		this.overlay.addAction(Actions.moveBy(0.0f, 480.0f, 0.2f));
		LayerManager.addToLayer(Layer.top, this.overlay);
		itemList.addListener(new ListPanListener(this, itemIds, itemActors, itemList));
		// The strip is clipped to a 275x60 window at (290, 190) and slides up with the overlay. It
		// is placed on the top layer only in mode 1.
		itemList.setClipArea(290, 190, 275, 60);
		itemList.setPosition(0.0f, -480.0f);
		itemList.addAction(Actions.moveBy(0.0f, 480.0f, 0.2f));
		if (GameContext.evolveViewMode == 1) {
			LayerManager.addToLayer(Layer.top, itemList);
		}
	}

	static void rebuildLevelPanel(BattleScene panel) {
		panel.buildLevelPanel(false);
	}

	static void showEvolvePanel(BattleScene panel) {
		// Marks the evolve popup as open. The dialog shows the next stage's icon and the skill it
		// unlocks, the level, the stat and bonus gains, the shard count with a debris button, and
		// the advance button with its gem cost. Any previous evolve panel's children are cleared
		// first.
		state = 2;
		int[] skillIds = getStageValues(panel.role, 3);
		panel.dimBackdrop = new ColorBackdrop();
		panel.dimBackdrop.setRect(-60.0f, 20.0f, 908.0f, 960.0f);
		panel.dimBackdrop.setColor(GameContext.overlayColor);
		panel.dimBackdrop.setTouchable(Touchable.enabled);
		if (panel.evolvePanel != null) {
			panel.evolvePanel.clear();
		}
		panel.evolvePanel = new Group();
		panel.evolvePanel.addActor(panel.dimBackdrop);
		ImageActor frame = new ImageActor(GameContext.instance.panelAtlas.findRegion("1"), 474.0f, 260.0f, 4, true);
		ButtonActor closeButton = new ButtonActor(GameContext.instance.gameAtlas.findRegion("jj9"),
				GameContext.instance.gameAtlas.findRegion("jj9"), 704.0f, 107.0f, "no", 0);
		// The stage icon region is stage + 55, one past the role panel's badge.
		panel.evolveStageIcon = new ImageActor(GameContext.instance.gameAtlas.findRegion(String.valueOf(panel.evolveStage + 54 + 1)),
				265.0f, 120.0f, 0);
		// The icon uses index len - 3 + stage, capped at the last entry. Length 5 at stage 0 gives
		// index 2, stage 2 gives 4, and stage 3 stays at 4.
		panel.evolveSkillIcon = new ImageActor(panel.atlas.findRegion(((SkillData) GameData.SkillRegistry.get(Integer.valueOf(
				skillIds[Math.min(skillIds.length - 3 + panel.evolveStage, skillIds.length - 1)]))).getIconName() + "c"),
				368.0f, 180.0f, 0, true);
		// Uses the same index as the icon, len - 3 + stage, but without the cap; length 5 at stage
		// 1 reads index 3.
		int skillId = getStageValues(panel.role, 3)[getStageValues(panel.role, 3).length - (3 - panel.evolveStage)];
		String description = ((SkillData) GameData.SkillRegistry.get(skillId)).getDescription();
		Label nameLabel = new Label(getSkillName(skillId) + "：",
				new Label.LabelStyle(panel.font, new Color(-5236481)));
		Label descLabel = new Label(description, new Label.LabelStyle(panel.font, Color.GREEN));
		nameLabel.setPosition(456.0f, 184.0f);
		descLabel.setPosition(456.0f, 214.0f);
		descLabel.setWrap(true);
		descLabel.setWidth(225.0f);
		descLabel.setAlignment(10);
		ImageActor roleInfo = new ImageActor(GameContext.instance.gameAtlas.findRegion(panel.infoRegionName), 320.0f,
				130.0f, 0);
		ImageActor levelTag = new ImageActor(GameContext.instance.gameAtlas.findRegion("jj13"),
				roleInfo.getX() + roleInfo.getWidth(), 135.0f, 0);
		DigitLabel levelLabel = new DigitLabel(GameContext.instance.gameAtlas.findRegion("jj12"), 0.0f, 0.0f, 0,
				0.0f, panel.level);
		levelLabel.setPosition(levelTag.getX() + levelTag.getWidth(), levelTag.getY());
		ImageActor skillBox = new ImageActor(GameContext.instance.gameAtlas.findRegion("jj1"), 260.0f, 175.0f, 0);
		ImageActor statBox = new ImageActor(GameContext.instance.gameAtlas.findRegion("jj3"), 260.0f, 265.0f, 0);
		ImageActor bonusTitle = new ImageActor(GameContext.instance.gameAtlas.findRegion("jj4"), 370.0f, 305.0f, 0);
		ImageActor stageTitle = new ImageActor(GameContext.instance.gameAtlas.findRegion("jj5"), 370.0f, 272.0f, 0);
		ImageActor stageRow = new ImageActor(GameContext.instance.gameAtlas.findRegion("jj10"), 366.0f, 267.0f, 0);
		ImageActor bonusRow = new ImageActor(GameContext.instance.gameAtlas.findRegion("jj10"), 366.0f, 300.0f, 0);
		panel.stageGainBg = new ImageActor(GameContext.instance.gameAtlas.findRegion("jj6"), 420.0f, 276.0f, 0);
		panel.bonusGainBg = new ImageActor(GameContext.instance.gameAtlas.findRegion("jj6"), 420.0f, 309.0f, 0);
		int stageGain;
		int bonusGain;
		// Gains for the next stage. The stage gain is ([0] - 24) * 5 of the next stage's list
		// minus the same for the current list. The bonus gain is the difference between the two
		// getStageBonus values. Stage 0 shows the next stage's full values. For example, [0] of 28
		// next and 26 now gives 20 - 10 = 10, and bonus codes 30 and 28 give 40 - 15 = 25.
		if (panel.evolveStage == 0) {
			stageGain = (getStageValues(panel.role, Math.min(3, panel.evolveStage + 1))[0] - 24) * 5;
			bonusGain = panel.getStageBonus(panel.evolveStage + 1);
		} else {
			stageGain = (getStageValues(panel.role, Math.min(3, panel.evolveStage + 1))[0] - 24) * 5
					- (getStageValues(panel.role, Math.min(3, panel.evolveStage))[0] - 24) * 5;
			bonusGain = panel.getStageBonus(panel.evolveStage + 1) - panel.getStageBonus(panel.evolveStage);
		}
		panel.stageGainLabel = new DigitLabel(GameContext.instance.gameAtlas.findRegion("jj7"), 0.0f, 0.0f, 4, 0.0f, stageGain);
		panel.stageGainLabel.setPosition(panel.stageGainBg.getX() + 30.0f, panel.stageGainBg.getY() + 9.0f);
		panel.bonusGainLabel = new DigitLabel(GameContext.instance.gameAtlas.findRegion("jj7"), 0.0f, 0.0f, 4, 0.0f, bonusGain);
		panel.bonusGainLabel.setPosition(panel.bonusGainBg.getX() + 30.0f, panel.bonusGainBg.getY() + 9.0f);
		BadgeSprite debrisLabel = new BadgeSprite(GameContext.instance.gameAtlas.findRegion("85"),
				new StringBuilder(String.valueOf(panel.currentExp)).append("/").append(panel.requiredExp).toString(), "/",
				-2, 4);
		debrisLabel.setPosition(369.0f, 388.0f);
		ImageActor debrisIcon = new ImageActor(GameContext.commonAtlas.findRegion(panel.roleIconName), 0.0f, 0.0f, 4);
		debrisIcon.setPosition(debrisLabel.getX() - debrisLabel.getContentWidth() / 2.0f - debrisIcon.getWidth() / 2.0f + 3.0f,
				debrisLabel.getY() - 16.0f);
		ButtonActor debrisButton = new ButtonActor(GameContext.instance.gameAtlas.findRegion("82"),
				GameContext.instance.gameAtlas.findRegion("82"), 0.0f, 0.0f, "debrisButton", 4);
		debrisButton.setPosition(debrisLabel.getX() + debrisLabel.getContentWidth() / 2.0f + debrisButton.getWidth() / 2.0f + 5.0f,
				debrisLabel.getY() - 5.0f);
		ButtonActor advanceButton = new ButtonActor(GameContext.instance.gameAtlas.findRegion("jj2"),
				GameContext.instance.gameAtlas.findRegion("jj2"), 443.0f, 340.0f, "advance", 0);
		// Shows listA[stage * 2 + 1], the gem cost that evolve() charges.
		DigitLabel costLabel = new DigitLabel(GameContext.instance.gameAtlas.findRegion("jj8"), 0.0f, 0.0f, 0, 0.0f,
				((MonsterData) GameData.RoleRegistry.get(Integer.valueOf(panel.role))).getListA()[panel.evolveStage * 2 + 1]);
		costLabel.setPosition(advanceButton.getX() + 54.0f, advanceButton.getY() + 20.0f);
		int roleIndex = panel.role;
		// Reloads the stored stats. The labels above were already built from the values held
		// before this call.
		panel.loadRoleStats();
		Array roleImages = new Array();
		// Per-role x offsets for the role image. There are five entries, so roleCount must stay at
		// five or fewer.
		int[] offsets = new int[] { 0, 15, 30, 30, 40 };
		for (int i2 = 0; i2 < panel.roleCount; i2++) {
			ImageActor roleImage = new ImageActor(GameContext.iconAtlas2.findRegion(getRoleRegion(i2)), 200.0f, 268.0f, 0, true);
			roleImage.setPosition(120.0f - roleImage.getWidth() / 2.0f - offsets[i2], 268.0f - roleImage.getHeight() / 2.0f);
			if (i2 == panel.role) {
				roleImage.setVisible(true);
			} else {
				roleImage.setVisible(false);
			}
			roleImages.add(roleImage);
		}
		if (panel.role == 4) {
			roleInfo.setPosition(320.0f, 122.0f);
		}
		// The back effect is spawned before the role images, so it draws behind them. Roles 1 to 3
		// also get a glow.
		panel.roleBackFx.spawn(100.0f, 254.0f, panel.evolvePanel);
		for (int i2 = 0; i2 < roleImages.size; i2++) {
			panel.evolvePanel.addActor((Actor) roleImages.get(i2));
		}
		switch (panel.role) {
		case 1:
			panel.roleGlowB.spawn(100.0f, 260.0f, panel.evolvePanel);
			break;
		case 2:
			panel.roleGlowZ.spawn(90.0f, 260.0f, panel.evolvePanel);
			break;
		case 3:
			panel.roleGlowPrincess.spawn(90.0f, 275.0f, panel.evolvePanel);
			break;
		default:
			break;
		}
		panel.evolvePanel.addActor(frame);
		panel.evolvePanel.addActor(panel.evolveSkillIcon);
		panel.evolvePanel.addActor(nameLabel);
		panel.evolvePanel.addActor(descLabel);
		panel.evolvePanel.addActor(panel.evolveStageIcon);
		panel.levelUpFx.spawn(panel.evolveStageIcon.getX() + panel.evolveStageIcon.getWidth() / 2.0f,
				panel.evolveStageIcon.getY() + panel.evolveStageIcon.getHeight() / 2.0f, panel.evolvePanel);
		panel.evolvePanel.addActor(roleInfo);
		panel.evolvePanel.addActor(levelTag);
		panel.evolvePanel.addActor(levelLabel);
		panel.evolvePanel.addActor(stageRow);
		panel.evolvePanel.addActor(bonusRow);
		panel.evolvePanel.addActor(stageTitle);
		panel.evolvePanel.addActor(statBox);
		panel.evolvePanel.addActor(bonusTitle);
		panel.evolvePanel.addActor(skillBox);
		panel.evolvePanel.addActor(panel.stageGainBg);
		panel.evolvePanel.addActor(panel.bonusGainBg);
		panel.evolvePanel.addActor(panel.stageGainLabel);
		panel.evolvePanel.addActor(panel.bonusGainLabel);
		panel.evolvePanel.addActor(advanceButton);
		panel.upgradeFx2.spawn(advanceButton.getX() + advanceButton.getWidth() / 2.0f,
				advanceButton.getY() + advanceButton.getHeight() / 2.0f + 7.0f, panel.evolvePanel);
		panel.evolvePanel.addActor(closeButton);
		panel.evolvePanel.addActor(debrisIcon);
		panel.evolvePanel.addActor(debrisButton);
		panel.evolvePanel.addActor(debrisLabel);
		panel.evolvePanel.addActor(costLabel);
		// Close uses hideOut true. The advance button's HighlightListener receives costLabel, and
		// the debris button uses RefreshListener.
		panel.bindButtonAction(closeButton, panel.evolvePanel, true);
		advanceButton.setListener(new HighlightListener(panel, costLabel));
		debrisButton.setListener(new RefreshListener(panel));
		// Starts at (60, -500) and slides up 480 to y -20 over 0.2 seconds.
		panel.evolvePanel.setPosition(60.0f, -500.0f);
		panel.evolvePanel.addAction(Actions.moveBy(0.0f, 480.0f, 0.2f));
		LayerManager.addToLayer(Layer.top, panel.evolvePanel);
	}

	static void evolve(BattleScene panel) {
		// Clears the popup state first. Evolving needs currentExp >= requiredExp and gems >=
		// listA[stage * 2 + 1]. On success it charges the gems, plays the sound, raises the stored
		// stage and keeps the leftover exp; 70 with 60 needed keeps 10. Short on gems clears the
		// top layer and shows the funds prompt. Short on exp opens the item panel.
		int stage = 0;
		state = 0;
		if (panel.currentExp >= panel.requiredExp) {
			int gems = GameData.PlayerData.getGems();
			int cost = ((MonsterData) GameData.RoleRegistry.get(panel.role)).getListA()[panel.evolveStage * 2 + 1];
			if (gems >= cost) {
				GameData.PlayerData.setGems(gems - cost);
				GameContext.applyReward(8, cost);
				SoundPlayer.play("jinjie.ogg");
				switch (panel.role) {
				case 0:
					GameData.PlayerData.setRole0Stage(GameData.PlayerData.getRole0Stage() + 1);
					stage = GameData.PlayerData.getRole0Stage();
					GameData.PlayerData.setRole0Exp(panel.currentExp - panel.requiredExp);
					break;
				case 1:
					GameData.PlayerData.setRole1Stage(GameData.PlayerData.getRole1Stage() + 1);
					stage = GameData.PlayerData.getRole1Stage();
					GameData.PlayerData.setRole1Exp(panel.currentExp - panel.requiredExp);
					break;
				case 2:
					GameData.PlayerData.setRole2Stage(GameData.PlayerData.getRole2Stage() + 1);
					stage = GameData.PlayerData.getRole2Stage();
					GameData.PlayerData.setRole2Exp(panel.currentExp - panel.requiredExp);
					break;
				case 3:
					GameData.PlayerData.setRole3Stage(GameData.PlayerData.getRole3Stage() + 1);
					stage = GameData.PlayerData.getRole3Stage();
					GameData.PlayerData.setRole3Exp(panel.currentExp - panel.requiredExp);
					break;
				case 4:
					GameData.PlayerData.setRole4Stage(GameData.PlayerData.getRole4Stage() + 1);
					stage = GameData.PlayerData.getRole4Stage();
					GameData.PlayerData.setRole4Exp(panel.currentExp - panel.requiredExp);
					break;
				default:
					break;
				}
				// stage stays 0 for roles outside 0 to 4, so no event is recorded for them.
				if (stage > 0 && DebugFlags.logEnabled && DebugFlags.logEnabled) {
					GameMain.sdkCallback.recordEvent("角色_"
							+ ((MonsterData) GameData.RoleRegistry.get(Integer.valueOf(panel.role))).getTitle()
							+ "_进阶_" + stage);
				}
				SaveManager.save(GameData.PlayerData);
				// The badge is removed before the bottom bar is rebuilt.
				LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
				GameContext.instance.buildBottomBar();
				// All three panels ignore touches while the animation sequence plays, and
				// RebuildAction runs last.
				panel.evolvePanel.setTouchable(Touchable.disabled);
				panel.rolePanel.setTouchable(Touchable.disabled);
				panel.levelPanel.setTouchable(Touchable.disabled);
				panel.evolveSuccessFx.spawn(477.0f, 262.0f, panel.evolvePanel);
				Action flash = ActionFactory.create(new ExitAnimationAction(panel));
				Action swap = ActionFactory.create(new ScrollUpAction(panel));
				Action reveal = ActionFactory.create(new EnterAnimationAction(panel));
				Action finish = ActionFactory.create(new RebuildAction(panel));
				// Timing: the flash fires after 1.5 seconds, the swap straight after it, the
				// reveal 0.6 seconds later and the finish 1.5 seconds after that, about 3.6
				// seconds in all.
				panel.evolvePanel.addAction(Actions.sequence(Actions.delay(1.5f, flash), swap,
						Actions.delay(0.6f, reveal), Actions.delay(1.5f, finish)));
			} else {
				SoundPlayer.play("u_buttom.ogg");
				// Clears the top layer, which holds the evolve panel, before showing the prompt.
				LayerManager.clearLayer(Layer.top);
				GameContext.instance.showInsufficientFunds(1);
			}
		} else {
			SoundPlayer.play("u_buttom.ogg");
			panel.showItemPanel();
		}
	}

	public void onShow() {
	}

	public void onIndexChanged(int index) {
	}

	public final void hide() {
		// The level panel slides right and the role panel left by 848 over 0.3 seconds while the
		// backdrop fades out. ResetAllCallback runs after a 0.3 second delay, so it waits until
		// the slides finish.
		this.preview = false;
		this.levelPanel.addAction(Actions.moveBy(848.0f, 0.0f, 0.3f));
		this.rolePanel.addAction(Actions.moveBy(-848.0f, 0.0f, 0.3f));
		this.backdrop.addAction(Actions.alpha(0.0f, 0.3f));
		Action removeAction = ActionFactory.create(new ResetAllCallback(this));
		addAction(Actions.sequence(Actions.delay(0.3f), removeAction));
	}

	public void onIndexSelected(int index) {
	}

	public final void levelUp(int role) {

		// Uses this.level and this.evolveStage together with the given role, so role should be the
		// role currently shown. When offsetY is 0 it charges offsetX gems, and when it is 1 it
		// charges coins. If the balance would go negative it plays the error sound, shows the
		// prompt (1 for gems, 0 for coins) and returns with nothing changed. Otherwise it stores
		// the new level in the slot for the role's id.
		int gems = GameData.PlayerData.getGems();
		int coins = GameData.PlayerData.getCoins();

		MonsterState currentState = new MonsterState(role, this.level, this.evolveStage);
		if (currentState.getOffsetY() == 0) {
			gems = gems - currentState.getOffsetX();
			if (gems < 0) {
				SoundPlayer.play("u_buttom.ogg");
				GameContext.instance.showInsufficientFunds(1);
				return;
			}
			GameData.PlayerData.setGems(gems);
			GameContext.applyReward(8, currentState.getOffsetX());
			SaveManager.save(GameData.PlayerData);
			// Only the local state's level is raised; the setLevelSlot call below saves it.
			currentState.setLevel(currentState.getLevel() + 1);
			if (DebugFlags.logEnabled) {
				GameMain.sdkCallback.recordEvent("角色_"+currentState.getTitle()+"_等级_"+currentState.getLevel());
			}
			switch (currentState.getId())
			{
			case 0:
				GameData.PlayerData.setLevelSlot0(currentState.getLevel());
				break;
			case 1:
				GameData.PlayerData.setLevelSlot1(currentState.getLevel());
				break;
			case 2:
				GameData.PlayerData.setLevelSlot2(currentState.getLevel());
				break;
			case 3:
				GameData.PlayerData.setLevelSlot3(currentState.getLevel());
				break;
			case 4:
				GameData.PlayerData.setLevelSlot4(currentState.getLevel());
				break;
			}
		} else if (currentState.getOffsetY() == 1) {
			// The coin path mirrors the gem path, with prompt type 0.
			coins = coins - currentState.getOffsetX();
			if (coins < 0) {
				SoundPlayer.play("u_buttom.ogg");
				GameContext.instance.showInsufficientFunds(0);
				return;
			}
			GameData.PlayerData.setCoins(coins);
			GameContext.applyReward(8, currentState.getOffsetX());
			SaveManager.save(GameData.PlayerData);
			currentState.setLevel(currentState.getLevel() + 1);
			if (DebugFlags.logEnabled) {
				GameMain.sdkCallback.recordEvent("角色_"+currentState.getTitle()+"_等级_"+currentState.getLevel());
			}
			switch (currentState.getId()) {
			case 0:
				GameData.PlayerData.setLevelSlot0(currentState.getLevel());
				break;
			case 1:
				GameData.PlayerData.setLevelSlot1(currentState.getLevel());
				break;
			case 2:
				GameData.PlayerData.setLevelSlot2(currentState.getLevel());
				break;
			case 3:
				GameData.PlayerData.setLevelSlot3(currentState.getLevel());
				break;
			case 4:
				GameData.PlayerData.setLevelSlot4(currentState.getLevel());
				break;
			}
		}
		// The badge is removed before the bottom bar is rebuilt, as in evolve().
		LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
		GameContext.instance.buildBottomBar();

		SoundPlayer.play("u_level_up.ogg");
		// The task count rises only when progress is 95 modulo 100 before the +5 below. For
		// example, 195 adds one to the count and becomes 200.
		if (GameData.PlayerData.getTaskProgress() % 100 == 95) {
			GameData.PlayerData
					.setTaskCount(GameData.PlayerData.getTaskCount() + 1);
		}
		GameData.PlayerData.setTaskProgress(GameData.PlayerData
				.getTaskProgress() + 5);

		// Rebuilds both panels without slide-in. buildRolePanel reloads the new level from the
		// saved data.
		buildRolePanel(false);
		buildLevelPanel(false);

		// The spawned effects are kept in GameContext fields, which later code reads.
		GameContext.activeDialog = GameContext.upgradeEffect.spawn(165.0f, 250.0f,this.rolePanel);
		GameContext.loginAwardHelper = GameContext.upgradeYEffect.spawn(165.0f,250.0f, this.rolePanel);
		GameContext.leftButton = GameContext.levelUpEffect.spawn(150.0f, 117.0f,this.rolePanel);

		// The selector exists only outside preview. When the new level % 5 == 1 (6, 11, and so
		// on), the marker spawns at selector y + 147, and otherwise at selector y - 36.
		if (this.selector != null) {
			if (this.level % 5 == 1) {
				GameContext.leftButton =GameContext.levelUpEffect.spawn(this.selector.getX() + 55.0f,this.selector.getY() + 147.0f, this.levelPanel);
			} else {
				GameContext.leftButton =GameContext.levelUpEffect.spawn(this.selector.getX() + 55.0f,this.selector.getY() - 36.0f, this.levelPanel);
			}
		}
		// Reward hooks 13, 15 and 17 are called with an amount of 0, then the data is saved once
		// more.
		GameContext.applyReward(13, 0);

		GameContext.applyReward(15, 0);
		GameContext.applyReward(17, 0);
		SaveManager.save(GameData.PlayerData);
	}

}
