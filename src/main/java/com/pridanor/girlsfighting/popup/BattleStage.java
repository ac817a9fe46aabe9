package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.http.client.HttpClient;
import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.BattleUnit;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.DigitLabel;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.battle.LevelEffectGroup;
import com.pridanor.girlsfighting.battle.MapLayerBuilder;
import com.pridanor.girlsfighting.battle.MapObject;
import com.pridanor.girlsfighting.battle.MonsterActor;
import com.pridanor.girlsfighting.battle.PlayerHero;
import com.pridanor.girlsfighting.battle.popup.GameConfig;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.BaseScreen;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.actor.ActorBase;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;

/**
 * The battle (run) screen: the map scrolls under the hero, who jumps, glides and collects; the
 * stage goal counts up to the boss, whose defeat clears the stage. Most run state is static, since
 * the world's actors and callbacks read it as BattleStage.x. mapIndex is the run's state:
 * 1 running, 2 the hero is down (relay or revive offered), 3 paused, 4 running after an offer's
 * bar closed, 6 over.
 */
public final class BattleStage extends BaseScreen {

	public static BattleStage instance;

	/** A level's goal and map style: the event that counts towards the boss and how often. */
	public static final class Level {
		public int eventType;
		public int targetType;
		public int target;
		public int level;
		public int chance;
		public int length;
		public int[] enemyStyles = { 1, 2, 3, 4 };
		public int obstacleStyle = 1;
		public int groundStyle;

		public final int getLevel() {
			return level;
		}

		public final int getChance() {
			return chance;
		}
	}

	// ---- run state ----
	public static int mapIndex;
	public static int gameMode;
	public static int runMode;
	public static boolean running;
	public static boolean stopped;
	public static boolean paused;
	public static boolean stageFinished;
	public static boolean finalStage;
	public static boolean closingFlow;
	public static boolean isLoaded;
	public static boolean isReady;
	public static boolean loaded;
	public static boolean isScrolling;
	public static boolean scrolling;
	public static int currentRound;
	public static boolean soundEnabled = true;

	// ---- world ----
	public static TextureAtlas atlas;
	public static TextureAtlas atlas2;
	public static MapLayerBuilder worldGroup;
	public static LevelEffectGroup levelEffects;
	public static Group scrollLayer;
	public static Group backgroundLayer;
	public static Group backLayer;
	public static Group effectLayer;
	public static Group topEffectLayer;
	public static Group effectGroup;
	public static Group heroLayer;
	public static Group mapLayer;
	public static Group stageGroup;
	public static Group enemyGroup;
	public static Group hudGroup;
	/** The group the boss's hit-point bar and the chest rewards are shown in. */
	public static Group activateMagnet;
	public static Level levelInfo;
	public static Level currentLevel2;
	public static boolean fullSpawn;
	public static boolean nextTheme;
	public static int luckLevel;
	public static int mapStyle;
	public static int timeLeft;
	public static float scrollX;
	public static float scrollOffset2;
	public static int scrollOffset;
	public static float scrollSpeed;
	public static float scrollSpeed2;
	public static float viewOffsetX;

	// ---- hero and power-ups ----
	public static PlayerHero hero;
	public static float actionCooldown;
	public static float crackTimer;
	public static float dashTimer;
	public static float flyBuffTime;
	public static float magnetTimer;
	public static float flyTimer;
	public static int boostTimer;
	public static int bonusLevel;
	public static boolean doubleJumpEnabled = true;
	public static boolean groundDisabled;
	public static boolean grounded;
	public static boolean introShown;
	public static boolean missileActive;
	public static boolean multiplierBoost;
	public static boolean shieldActive;
	public static boolean speedLocked;
	public static boolean springJumped;
	public static boolean openingSprintActive;
	public static boolean active;
	public static boolean beaten;
	public static int atlasIndex;
	public static ButtonActor hitZone;

	// ---- boss ----
	public static MonsterActor allyPanel;
	public static DigitLabel aimTarget;
	public static int bossPhase;
	public static boolean bossDefeated;
	public static int attackCooldown;
	public static EffectActor attackEffect;
	public static EffectActor crownSprite;
	public static float baseScale = 1f;

	// ---- score and counters ----
	public static int score;
	public static int totalScore;
	public static int bonusCoins;
	public static int coinCount;
	public static int runCoinCount;
	public static int collectedCount;
	public static int columnCount;
	public static int flyingStarHits;
	public static int flyStarTotal;
	public static int piecesCollected;
	public static int chestCount;
	public static int cellSize;
	public static int pendingIndex;
	public static float coinEffectOffsetX;
	public static DigitLabel leftCounter;
	public static DigitLabel scoreLabel;
	/** The HUD's count of the run's coins, where a picked coin's icon flies (RemoveTargetAction). */
	public static DigitLabel coinLabel;
	public static DigitLabel effectNode;
	public static Actor titleLabel;
	public static ImageActor pieceIconA;
	public static ImageActor pieceIconB;
	public static ImageActor pieceIconC;
	public static ImageActor pieceMarker;
	public static com.pridanor.girlsfighting.battle.PooledEffect itemSlot;

	// ---- effects: all are one placeholder particle each ----
	public static EffectFactory breakEffect, buttonCancel, buttonMenu, chapterCell1, chapterCell4, chapterCell5,
			coinCounter, coinEffect, coinEffectPool, collectEffect, finishEffectPool, gemH, giftEffectPool,
			itemEffectPool, landingDust, medalEffectPool, objectEffectPool, pickupEffect, plusOnePopup,
			plusTwoPopup, plusFivePopup, plusTenPopup, missilePool, bossHitEffect, bossSkillEffect,
			bossSkillFlashEffect;
	public static EffectActor giftEffect, itemEffect, pickupEffectActor;
	public static Group particleEffect;
	public static EffectActor tutorialEndEffect;

	// ---- instance: atlases, panels and offers ----
	TextureAtlas battleAtlas, localAtlas, uiAtlas, doorSprite;
	Action backdrop;
	Group effectStage;
	Group overlay2;
	Group actionTarget;
	Group contentGroup;
	Actor overlay;
	Actor background;
	Actor bossHpSprite, bossHpShadow;
	ImageActor topBar, bottomBar;
	ImageActor helpIcon;
	ImageActor starIconA, starIconB, coinIconA, coinIconB;
	Actor reviveTarget, cachedData, giftObject, hoverActor, activeActor, hintButton;
	Actor buttonCb, focusedActor, confirmButton;
	EffectActor pendingSprite;
	EffectFactory tileAb, tileAc, tileM, tileT, tileU, tileY, tileZ;
	float buttonWidth, relayWidth, ultimateBarWidth, shakeAmount, elapsed, transitionProgress;
	long rewardAmount;
	boolean exitRequested, animating, isReadyToStart, bonusUnlocked, isActive2, isFocused, isHovered;
	int bonusOneActive, bonusTwoActive, comboCount, pendingStep;
	int maxStars = 2;
	int baseReward, bonusAmount, bonusStep;
	DigitLabel actionButtonA, actionButtonB, actionButtonC;
	/** The lottery's draws: ids picked this round, the picks and the bonus box's reward. */
	final com.badlogic.gdx.utils.Array<Integer> rangeList = new com.badlogic.gdx.utils.Array<Integer>();
	BattleUnit choiceA, choiceB, choiceD, choiceE, choiceF, mapNodeC, mapNodeF, bonusReward;
	/** The chest-bearer of the run's chest (JumpSequenceAction, ChestOpenAction). */
	ChestBearer hitSound;
	private final PeriodicCheckTask check = new PeriodicCheckTask(this);
	private Group pausePanel;
	private Group resultPanel;
	private boolean tutorial;
	/** The quit question over the pause menu, the teach maps' next prompt and the mark the first leaves. */
	private Group quitPage;
	private int promptStep;
	private ImageActor jumpMark;
	/** ElapsedTimeTicker's thread, started by the first PK or endless run. */
	private Thread ticker;
	/** A PK room's match (GameContext.buildRoomPanel): won by running all its maps. */
	private boolean roomMatch;

	// ---------------------------------------------------------------- lifecycle

	@Override
	public void show() {
		instance = this;
		atlas = AssetLoader.loadAtlas("stage.pack");
		atlas2 = AssetLoader.loadAtlas("stage2.pack");
		battleAtlas = AssetLoader.loadAtlas("battle.pack");
		localAtlas = AssetLoader.loadAtlas("local.pack");
		uiAtlas = AssetLoader.loadAtlas("ui.pack");
		createEffects();
		// each run played counts for the play-count missions (MissionPanel type 3)
		GameData.playerData.setTotalCount(GameData.playerData.getTotalCount() + 1);
		startRun();
	}

	private static EffectFactory effect(String name) {
		return new EffectFactory(name, "particle.pack", 1, 8);
	}

	private void createEffects() {
		if (tileZ != null) {
			return;
		}
		breakEffect = effect("bombstar.px");
		buttonCancel = effect("bluepointappear.px");
		buttonMenu = effect("get1k.px");
		chapterCell1 = effect("yun_sankai.px");
		chapterCell4 = effect("bombstar.px");
		chapterCell5 = effect("redpointappear.px");
		coinCounter = effect("get1k.px");
		coinEffect = effect("xing.px");
		coinEffectPool = effect("xing.px");
		collectEffect = effect("xing.px");
		finishEffectPool = effect("pointhelo.px");
		gemH = effect("blackhole.px");
		giftEffectPool = effect("boxopen_s.px");
		itemEffectPool = effect("ns.px");
		landingDust = effect("yun_daiji.px");
		medalEffectPool = effect("pointhelo.px");
		objectEffectPool = effect("xing.px");
		pickupEffect = effect("ns.px");
		plusOnePopup = effect("get1k.px");
		plusTwoPopup = effect("get1k.px");
		plusFivePopup = effect("get1k.px");
		plusTenPopup = effect("get1k.px");
		missilePool = effect("topA.px");
		bossHitEffect = effect("bombstar.px");
		bossSkillEffect = effect("bossappears.px");
		bossSkillFlashEffect = effect("bossappears.px");
		tileAb = tileAc = tileM = effect("rankup.px");
		tileT = tileU = effect("bossappears.px");
		tileY = effect("boxopen_s.px");
		tileZ = effect("xing.px");
	}

	/** Clears the counters of one run, before its map is built. */
	public static void resetState() {
		score = totalScore = bonusCoins = coinCount = runCoinCount = collectedCount = 0;
		columnCount = flyingStarHits = flyStarTotal = piecesCollected = chestCount = cellSize = 0;
		bossPhase = attackCooldown = 0;
		bossDefeated = stageFinished = finalStage = paused = stopped = closingFlow = false;
		scrollX = scrollOffset2 = 0f;
		scrollOffset = 0;
		viewOffsetX = 0f;
		actionCooldown = crackTimer = dashTimer = flyBuffTime = magnetTimer = flyTimer = 0f;
		boostTimer = 0;
		shieldActive = missileActive = multiplierBoost = groundDisabled = speedLocked = false;
		springJumped = grounded = introShown = openingSprintActive = active = beaten = false;
		atlasIndex = 0;
		nextTheme = false;
		allyPanel = null;
		attackEffect = crownSprite = giftEffect = itemEffect = pickupEffectActor = null;
		setSpeed(6f);
	}

	static void setSpeed(float speed) {
		scrollSpeed = speed;
		scrollSpeed2 = speed;
	}

	/** The goal of a story stage: how many of one event call the boss. */
	static Level levelFor(int stage) {
		Level level = new Level();
		level.level = stage;
		// Monsters stomped or broken (event 4): a stage's two maps hold about two of them.
		level.eventType = 4;
		level.targetType = level.eventType;
		level.target = stage < 6 ? 1 : 2;
		// the stage panel's lower difficulty (DifficultySelectListener) halves the goal, rounding up
		if (GameContext.levelCleared[stage - 1]) level.target = level.target / 2 + level.target % 2;
		level.chance = Math.min(80, 20 + stage * 5);
		level.groundStyle = stage % 3;
		return level;
	}

	private void startRun() {
		LayerManager.clearAll();
		resetState();
		currentRound++;
		comboCount = 0;
		hitSound = null;
		bonusOneActive = bonusTwoActive = 0;
		// The first story play and the settings' teach set dismissing until the tutorial is done.
		tutorial = GameContext.mapType == 2 && GameContext.dismissing;
		roomMatch = GameContext.mapType == 2 && !GameContext.endlessActive && !tutorial;
		GameConfig.tutorial = tutorial;
		GameConfig.gameMode = GameContext.mapType == 1 ? 1 : 2;
		GameConfig.levelId = Math.max(0, GameContext.drawCount - 1);
		GameConfig.coinsEnabled = true;
		mapStyle = 1;
		gameMode = GameContext.mapType;
		runMode = GameContext.endlessActive ? 1 : 0;
		promptStep = 0;
		// A PK or endless run shows its time: ElapsedTimeTicker counts it, TimerLabelGroup shows it.
		rewardAmount = 0;
		if (ticker == null && !tutorial && GameConfig.gameMode == 2) {
			ticker = new Thread(new ElapsedTimeTicker(this));
			ticker.setDaemon(true);
			ticker.start();
		}
		luckLevel = RandomUtil.randomInt(0, 99);
		levelInfo = currentLevel2 = levelFor(Math.max(1, GameContext.drawCount));
		if (GameConfig.gameMode == 1 && !GameData.battleInfos.containsKey(GameConfig.levelId)) {
			GameConfig.gameMode = 2;
		}

		backgroundLayer = new Group();
		levelEffects = new LevelEffectGroup();
		int stageIndex = GameData.stages.containsKey(GameConfig.levelId) ? GameConfig.levelId : 0;
		if (GameData.stages.containsKey(stageIndex)) {
			levelEffects.loadLevel(stageIndex);
		}
		// The background waits, as the map does, while the run is paused and while the boss fights.
		Group background = new Group() {
			@Override
			public void act(float delta) {
				if (mapIndex != 3 && !paused) super.act(delta);
			}
		};
		background.addActor(levelEffects);
		LayerManager.addToLayer(Layer.map, background);
		worldGroup = new MapLayerBuilder();
		scrollLayer = worldGroup;
		// Story stages run their level's maps; the tutorial its two teach maps; endless runs all six.
		String[] maps = GameConfig.gameMode == 1 ? GameData.battleInfos.get(GameConfig.levelId).mapNames
				: tutorial ? new String[] { "teachMap", "teachMap2" }
						: new String[] { "map1", "map2", "map3", "map4", "map5", "map6" };
		// A map is 2000 long, 40 units of 50: the finish flag comes up near the end of the last one.
		levelInfo.length = maps.length * 40 + 6;
		worldGroup.loadMap(maps);
		LayerManager.addToLayer(Layer.map, worldGroup.getLayer(2));
		LayerManager.addToLayer(Layer.map, worldGroup);
		effectLayer = pausable();
		topEffectLayer = effectLayer;
		mapLayer = effectLayer;
		LayerManager.addToLayer(Layer.map, effectLayer);
		enemyGroup = pausable();
		heroLayer = pausable();
		// The hero's aiming effect in the boss fight.
		backLayer = pausable();
		LayerManager.addToLayer(Layer.sprite, backLayer);
		LayerManager.addToLayer(Layer.sprite, enemyGroup);
		LayerManager.addToLayer(Layer.sprite, heroLayer);
		stageGroup = pausable();
		effectGroup = stageGroup;
		LayerManager.addToLayer(Layer.particle, stageGroup);
		LayerManager.addToLayer(Layer.particle, backgroundLayer);

		String[] roles = { "dududz", "xiaobao", "nimengmeng", "princess", "bossjiejie" };
		hero = new PlayerHero(roles[GameData.playerData.getSelectedRole() % roles.length], "move", true);
		hero.setPosition(290f, 380f);
		heroLayer.addActor(hero);
		// A shield bought before the run (the shop's buy4) guards it, one a run.
		if (!tutorial && GameData.playerData.getShields() > 0) {
			GameData.playerData.setShields(GameData.playerData.getShields() - 1);
			activateShield();
		}

		buildUi();
		running = true;
		mapIndex = 1;
		SoundPlayer.play("guankakaishi.ogg");
	}

	@Override
	public void update() {
		if (com.badlogic.gdx.Gdx.input.isKeyJustPressed(com.badlogic.gdx.Input.Keys.BACK)) {
			onBackKey();
		}
		if (!running || mapIndex == 3 || mapIndex == 6 || hero == null) {
			return;
		}
		if (tutorial && promptStep < PROMPTS.length && scrollOffset2 >= PROMPTS[promptStep]) {
			showPrompt(promptStep++);
			return;
		}
		tickTimers(com.badlogic.gdx.Gdx.graphics.getDeltaTime());
		// While the boss fights (paused) the map waits; BossKillCallback lets it run on. The boss's
		// thrown objects fly on at scrollSpeed2.
		float speed = dashTimer > 0f ? 14f : (speedLocked ? 3f : 6f + Math.min(4f, scrollOffset2 / 20000f));
		setSpeed(speed);
		scrollSpeed = speed = paused ? 0f : speed;
		// A glide (GlideTouchListener) starts from a double jump's rise or fall.
		active = hero.getName().startsWith("jump2");
		scrollOffset2 += speed;
		scrollX = scrollOffset2;
		worldGroup.setX(-scrollOffset2);
		worldGroup.getLayer(2).setX(-scrollOffset2 / 2f);
		worldGroup.update();
		if (magnetTimer > 0f) {
			attractStars();
		}
		// the picked coins' values (flyStarTotal) count in the score
		totalScore = score + flyStarTotal;
		scrollOffset = (int) (scrollOffset2 / 50f);
		if (scoreLabel != null) {
			scoreLabel.setValue(totalScore);
			leftCounter.setValue(scrollOffset);
			coinLabel.setValue(bonusCoins);
		}
		if (bossPhase >= currentLevel2.target && allyPanel == null && !bossDefeated && !tutorial && GameContext.mapType == 1) {
			startBoss();
		}
		// Halfway through a story stage's maps the run's chest comes up.
		if (hitSound == null && GameContext.mapType == 1 && scrollOffset >= levelInfo.length / 2) {
			showRunChest();
		}
		if (allyPanel != null && allyPanel.getCurrentHp() <= 0 && !bossDefeated) {
			killBoss();
		}
		check.tick();
		if (PlayerHero.isStopped() && running) {
			onHeroDown();
		} else if (tutorial && scrollOffset2 >= 9130f || scrollOffset2 + 848f >= groundEnd()) {
			endOfMap();
		}
	}

	/** The right edge of the last ground piece: once the maps run out, it stops moving on. */
	static float groundEnd() {
		float end = 0f;
		com.badlogic.gdx.utils.SnapshotArray<Actor> ground = worldGroup.getLayer(0).getChildren();
		for (int i = 0; i < ground.size; i++) {
			com.pridanor.girlsfighting.battle.PooledEffect piece = (com.pridanor.girlsfighting.battle.PooledEffect) ground.get(i);
			end = Math.max(end, piece.getX() + piece.getBound(2));
		}
		return end;
	}

	/**
	 * The end of the maps: the tutorial is done; a story stage whose goal a sprint flew past meets
	 * its boss here, and is cleared once the boss fell.
	 */
	private void endOfMap() {
		if (tutorial) {
			finishTutorial(this);
		} else if (GameContext.mapType == 1 && allyPanel == null) {
			startBoss();
		} else if (!paused) {
			finishRun(bossDefeated || roomMatch);
		}
	}

	/** The magnet pulls the stars within 350 px towards the hero, 12 px a frame. */
	static void attractStars() {
		float heroX = hero.getX() + scrollOffset2;
		float heroY = hero.getY() - 36f;
		com.badlogic.gdx.utils.SnapshotArray<Actor> items = worldGroup.getLayer(1).getChildren();
		for (int i = 0; i < items.size; i++) {
			Actor item = items.get(i);
			if (item instanceof MapObject && (((MapObject) item).getType() == 2 || ((MapObject) item).getType() == 9)
					&& Math.abs(item.getX() - heroX) < 350f) {
				float dx = heroX - item.getX();
				float dy = heroY - item.getY();
				item.moveBy(Math.signum(dx) * Math.min(12f, Math.abs(dx)), Math.signum(dy) * Math.min(12f, Math.abs(dy)));
			}
		}
	}

	/** Counts the power-up timers down; the fly and sprint end when theirs run out. */
	static void tickTimers(float delta) {
		if (actionCooldown > 0f) actionCooldown = Math.max(0f, actionCooldown - delta);
		if (crackTimer > 0f) crackTimer = Math.max(0f, crackTimer - delta);
		if (magnetTimer > 0f) magnetTimer = Math.max(0f, magnetTimer - delta);
		if (dashTimer > 0f) dashTimer = Math.max(0f, dashTimer - delta);
		if (flyTimer > 0f) {
			flyTimer = Math.max(0f, flyTimer - delta);
			if (flyTimer == 0f && hero != null) hero.stopFly();
		}
		if (flyBuffTime > 0f) flyBuffTime = Math.max(0f, flyBuffTime - delta);
	}

	@Override
	public void dispose() {
		running = false;
		if (worldGroup != null) {
			worldGroup.clearMap();
		}
		if (levelEffects != null) {
			levelEffects.release();
		}
		LayerManager.clearAll();
	}

	// ---------------------------------------------------------------- HUD

	final void buildUi() {
		Group hud = new Group();
		hudGroup = hud;
		activateMagnet = new Group();
		overlay2 = new Group();
		effectStage = new Group();
		// Taps on the left half jump, on the right half glide while held (or the other way round).
		Actor touchZone = new ColorBackdrop();
		touchZone.setColor(0f, 0f, 0f, 0f);
		((ColorBackdrop) touchZone).setRect(0f, 60f, 848f, 420f);
		touchZone.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				onTouch(x < 424f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (hero != null) hero.standUp();
			}
		});
		hud.addActor(touchZone);
		hitZone = new ButtonActor(atlas2.findRegion("054"), atlas2.findRegion("055"), 790f, 400f, "glide", 0);
		hitZone.addListener(new GlideTouchListener(this));
		hitZone.setVisible(GameData.playerData.isShowButtons());
		hud.addActor(hitZone);
		topBar = new ButtonActor(atlas2.findRegion("054"), atlas2.findRegion("055"), 780f, 10f, "pause", 0);
		((ButtonActor) topBar).setListener(new PauseToggleListener(this));
		topBar.addListener(new SoundButtonListener(this));
		hud.addActor(topBar);
		scoreLabel = new DigitLabel(atlas2.findRegion("076"), 20f, 20f, 0, 0f, 0);
		leftCounter = new DigitLabel(atlas2.findRegion("075"), 20f, 50f, 0, 0f, 0);
		aimTarget = new DigitLabel(atlas2.findRegion("075"), 400f, 20f, 0, 0f, 0);
		effectNode = aimTarget;
		titleLabel = scoreLabel;
		hud.addActor(scoreLabel);
		hud.addActor(leftCounter);
		hud.addActor(aimTarget);
		if (!tutorial) {
			// The task tip: a story stage's by its level's kind (TaskTipListener), another run's the plain one.
			ButtonActor task = new ButtonActor(atlas2.findRegion("056"), atlas2.findRegion("057"), 480f, 10f, "task", 0);
			task.setListener(GameConfig.gameMode == 1 ? new TaskTipListener(this, GameData.battleInfos.get(GameConfig.levelId).kind) : new TaskClickListener(this));
			hud.addActor(task);
		}
		if (!tutorial && GameConfig.gameMode == 2) {
			com.badlogic.gdx.scenes.scene2d.ui.Label time = GameContext.label("0", 380f, 50f);
			TimerLabelGroup timer = new TimerLabelGroup(this, time);
			timer.setName("timer");
			timer.addActor(time);
			hud.addActor(timer);
		}
		coinLabel = new DigitLabel(atlas2.findRegion("075"), 80f, 305f, 0, 0f, 0);
		hud.addActor(coinLabel);
		pieceIconA = new ImageActor(atlas2.findRegion("077"), 600f, 20f, 0);
		pieceIconB = new ImageActor(atlas2.findRegion("077"), 630f, 20f, 0);
		pieceIconC = new ImageActor(atlas2.findRegion("077"), 660f, 20f, 0);
		pieceMarker = new ImageActor(atlas2.findRegion("074"), 600f, 20f, 0);
		pieceIconA.setVisible(false);
		pieceIconB.setVisible(false);
		pieceIconC.setVisible(false);
		pieceMarker.setVisible(false);
		hud.addActor(pieceIconA);
		hud.addActor(pieceIconB);
		hud.addActor(pieceIconC);
		hud.addActor(pieceMarker);
		LayerManager.addToLayer(Layer.ui, hud);
		LayerManager.addToLayer(Layer.ui, activateMagnet);
		LayerManager.addToLayer(Layer.top, overlay2);
		LayerManager.addToLayer(Layer.most, effectStage);
		if (tutorial) {
			ButtonActor skip = new ButtonActor(atlas2.findRegion("056"), atlas2.findRegion("057"), 700f, 60f, "skip", 0);
			skip.addListener(new SkipTutorialListener(this));
			effectStage.addActor(skip);
		} else {
			showItemOffers();
		}
	}

	/** A tap: the jump side jumps (a second tap in the air double-jumps), the other side squats. */
	final void onTouch(boolean leftSide) {
		if (hero == null || mapIndex == 3 || mapIndex == 6) {
			return;
		}
		if (leftSide != GameData.playerData.isJumpRight()) {
			hero.tryJump();
		} else {
			hero.trySquat();
		}
	}

	final void beginGlide() {
		animating = true;
		hero.tryGlide();
	}

	final void endGlide() {
		animating = false;
		hitZone.setSelected(false);
		hero.fall();
	}

	/** Pauses the world while a panel is up (true) and runs it again (false). */
	public static void setHudVisible(boolean visible) {
		if (visible) {
			if (mapIndex == 1) mapIndex = 3;
		} else if (mapIndex == 3 || mapIndex == 2 || mapIndex == 4) {
			mapIndex = 1;
		}
	}

	/** A group of the world whose actors (the hero's jumps, the effects) wait while the run is paused. */
	private static Group pausable() {
		return new Group() {
			@Override
			public void act(float delta) {
				if (mapIndex != 3) {
					super.act(delta);
				}
			}
		};
	}

	public static void setPaused(boolean value) {
		paused = value;
	}

	static void toggleHud(BattleStage screen) {
		setHudVisible(mapIndex != 3);
	}

	/** Item offers at the start of a run, one slot per owned boost. */
	private void showItemOffers() {
		if (GameData.playerData.getOpeningSprintCount() > 0) {
			reviveTarget = new ButtonActor(atlas2.findRegion("056"), atlas2.findRegion("057"), 20f, 400f, "sprint", 0);
			reviveTarget.addListener(new ResetClickListener(this, reviveTarget));
			starIconA = new ImageActor(atlas2.findRegion("092"), 20f, 460f, 0);
			starIconB = starIconA;
			shakeAmount = starIconA.getWidth();
			LayerManager.addToLayer(Layer.ui, reviveTarget);
			LayerManager.addToLayer(Layer.ui, starIconA);
			reviveTarget.addAction(Actions.forever(Actions.run(new FadeOutTask(this, reviveTarget))));
		}
		if (GameData.playerData.getUltimateSprintCount() > 0) {
			giftObject = new ButtonActor(atlas2.findRegion("056"), atlas2.findRegion("057"), 220f, 400f, "ultimate", 0);
			giftObject.addListener(new UltimateStrikeListener(this));
			coinIconA = new ImageActor(atlas2.findRegion("092"), 220f, 460f, 0);
			ultimateBarWidth = coinIconA.getWidth();
			LayerManager.addToLayer(Layer.top, giftObject);
			LayerManager.addToLayer(Layer.top, coinIconA);
			giftObject.addAction(Actions.forever(Actions.run(new SecondBarCloseTask(this, giftObject))));
		}
		ButtonActor stageSprint = new ButtonActor(atlas2.findRegion("056"), atlas2.findRegion("057"), 700f, 400f, "dash", 0);
		stageSprint.addListener(new DiamondButtonListener(this));
		hudGroup.addActor(stageSprint);
	}

	static void startOpeningSprint(BattleStage screen) {
		SoundPlayer.play("r_speedup.ogg");
	}

	static void closeOpeningSprintOffer(BattleStage screen) {
		screen.reviveTarget = null;
	}

	static void startTeamRelay(BattleStage screen) {
		SoundPlayer.play("r_speedup.ogg");
	}

	static void useFreeStageSprint(BattleStage screen) {
		activateSkill(7);
	}

	// ---------------------------------------------------------------- boosts

	/**
	 * Runs a boost: 1 team relay, 2 ultimate strike, 3 opening sprint, 4 revive, 7 stage sprint
	 * (bought with 10 diamonds unless free).
	 */
	public static void activateSkill(int skill) {
		switch (skill) {
		case 1:
			dash(3f);
			crackTimer = 3f;
			break;
		case 2:
			dash(6f);
			crackTimer = 6f;
			break;
		case 3:
			dash(5f);
			break;
		case 4:
			crackTimer = 3f;
			break;
		case 7:
			if (!GameData.playerData.hasFreeStageSprint() && GameData.playerData.getDiamonds() >= 10) {
				GameData.playerData.setDiamonds(GameData.playerData.getDiamonds() - 10);
				SaveManager.save(GameData.playerData);
			}
			dash(4f);
			actionCooldown = 4f;
			break;
		default:
			break;
		}
		SoundPlayer.play("i_rush.ogg");
	}

	/** A sprint: the hero flies above the map, which scrolls at sprint speed, until the time is up. */
	static void dash(float seconds) {
		dashTimer = seconds;
		flyTimer = seconds;
		if (hero != null) {
			hero.startFly();
		}
	}

	public static void activateMagnet() {
		magnetTimer = 8f;
	}

	public static void activateShield() {
		shieldActive = true;
	}

	public static void activateGiant() {
		crackTimer = 8f;
	}

	public static void activateSprint() {
		dash(5f);
	}

	public static void activateBonus() {
		score += 100;
	}

	public static void activateFlight(int kind, boolean bonus) {
		flyTimer = bonus ? 8f : 6f;
		hero.startFly();
	}

	public static void rideVehicle(int vehicle) {
		dash(4f);
		crackTimer = 4f;
	}

	public static void startFlyBuff(int kind) {
		flyBuffTime = Math.max(flyBuffTime, 3f);
	}

	public static void applyFlyItem3() {
		activateMagnet();
	}

	public static void applyFlyItem4() {
		activateShield();
	}

	public static void applyFlyItem5() {
		activateGiant();
	}

	public static void applyFlyItem6() {
		activateSprint();
	}

	public static void triggerBonus(int kind, boolean big) {
		activateBonus();
	}

	/** Knocks a hit object away to the right and up; it is released when the move ends. */
	public static void knockAway(final MapObject item, float distance) {
		item.addAction(Actions.sequence(Actions.moveBy(distance, -distance / 2f, 0.6f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						item.release();
					}
				})));
	}

	/** A picked coin: its icon flies to the HUD's coin count, where RemoveTargetAction adds it to the run's coins. */
	public static void flyCoin(float x, float y) {
		ImageActor icon = new ImageActor(atlas.findRegion("206"), x, y, 4);
		activateMagnet.addActor(icon);
		icon.addAction(Actions.sequence(Actions.moveTo(58f, 315f, 0.5f), ActionFactory.create(new RemoveTargetAction(icon))));
	}

	/** Counts a collected item. */
	public static void onItemCollected(int count, MapObject item) {
		collectedCount += count;
	}

	public static void spawnFlyingItem(MapObject item, int delay) {
		worldGroup.getLayer(1).addActor(item);
	}

	static void onMonsterRemoved(BattleStage screen) {
		score += 10;
	}

	// ---------------------------------------------------------------- boss

	/** The goal is met: the map waits while the boss fights (AimTargetTask hits it every 15 ticks). */
	private void startBoss() {
		paused = true;
		// MonsterActor gives a boss (skill, hit points) to every sixth level key: each six stages have theirs.
		int boss = GameConfig.levelId / 6 * 6;
		allyPanel = new MonsterActor(GameData.pets.get(boss).getAnimationName(), "move", boss);
		allyPanel.setHitBox(new float[] { -40f, -80f, 80f, 80f });
		allyPanel.setPosition(670f, 267f);
		LayerManager.addToLayer(Layer.sprite, allyPanel);
		enemyGroup.addActor(new Group());
		SoundPlayer.play("r_alert.ogg");
		allyPanel.addAction(Actions.sequence(ActionFactory.create(new RepeatRotateAction(Actions.rotateBy(10f, 0.1f))),
				Actions.repeat(-1, Actions.run(new AimTargetTask()))));
	}

	private void killBoss() {
		bossDefeated = true;
		allyPanel.clearActions();
		ColorBackdrop flash = new ColorBackdrop();
		flash.setColor(1f, 1f, 1f, 0.5f);
		flash.setRect(0f, 0f, 848f, 480f);
		overlay2.addActor(flash);
		// ClearTargetAction ends the fight: the boss's colour, the aiming effect and AimTargetTask's count.
		flash.addAction(Actions.sequence(ActionFactory.create(new ClearTargetAction()), Actions.alpha(0f, 0.5f),
				ActionFactory.create(new BossKillCallback(this, flash))));
		bossHpSprite = bossHpShadow = flash;
	}

	/** One hit of a missile: one hit point. */
	public static void applyHit(MonsterActor boss) {
		boss.setCurrentHp(boss.getCurrentHp() - 1);
	}

	/** In stamina mode a hit may also take an extra hit point. */
	public static void applyItemEffect(MonsterActor boss) {
		boss.setCurrentHp(boss.getCurrentHp() - 2);
	}

	public static void dismissBoss(float scale) {
		LayerManager.offsetX = 0f;
	}

	public static void applyStage(MonsterActor target) {
		score += 50;
		target.remove();
	}

	// ---------------------------------------------------------------- end of run

	/** The hero fell or was hit: a relay, if owned and not yet offered, then the revive. */
	private void onHeroDown() {
		running = false;
		mapIndex = 2;
		SoundPlayer.play("r_ch_die.ogg");
		if (GameData.playerData.getTeamRelayCount() > 0 && bonusOneActive == 0) {
			showRelayOffer();
		} else {
			showDialog(false, false, false);
		}
	}

	/** The relay button with its shrinking bar: a tap swaps in a new hero; when the bar is gone, the revive. */
	private void showRelayOffer() {
		cachedData = new ButtonActor(atlas2.findRegion("056"), atlas2.findRegion("057"), 424f, 200f, "relay", 4);
		cachedData.addListener(new TeamRelayListener(this));
		coinIconB = new ImageActor(atlas2.findRegion("092"), 424f, 260f, 4);
		relayWidth = coinIconB.getWidth();
		LayerManager.addToLayer(Layer.top, cachedData);
		LayerManager.addToLayer(Layer.top, coinIconB);
		// The bar's timer and the watch below are taken off the top layer when the relay is taken.
		activeActor = new Actor();
		LayerManager.addToLayer(Layer.top, activeActor);
		activeActor.addAction(Actions.forever(Actions.run(new TopBarCloseTask(this, activeActor))));
		// The bar ran out (4): the revive comes next.
		final Actor watch = new Actor();
		hoverActor = watch;
		LayerManager.addToLayer(Layer.top, watch);
		watch.addAction(Actions.forever(Actions.run(new Runnable() {
			@Override
			public void run() {
				if (bonusOneActive == 4) {
					watch.clear();
					watch.remove();
					mapIndex = 2;
					showDialog(false, false, false);
				}
			}
		})));
	}

	/** Revive dialog: a bar runs out, the button continues for free or for gems. */
	final void showDialog(boolean shortage, boolean sprint, boolean offer) {
		// Short of gems (the revive's countdown goes on after), of diamonds for a sprint (the run
		// goes on after), or the revive's time ran out (the run ends after): the gift pack.
		if (shortage || sprint || offer) {
			showOffer(shortage, offer);
			return;
		}
		ColorBackdrop dim = dim(0.6f);
		overlay = dim;
		LayerManager.addToLayer(Layer.top, dim);
		ButtonActor cont = new ButtonActor(uiAtlas.findRegion("035"), uiAtlas.findRegion("035"), 424f, 240f, "continue", 4);
		cont.setListener(new ContinueButtonListener(this, cont));
		helpIcon = new ImageActor(battleAtlas.findRegion("3"), 324f, 300f, 0);
		buttonWidth = helpIcon.getWidth();
		helpIcon.addAction(createAction());
		Group panel = new Group();
		panel.addActor(cont);
		panel.addActor(helpIcon);
		contentGroup = panel;
		LayerManager.addToLayer(Layer.top, panel);
	}

	/** A full-screen black backdrop of the given alpha behind a panel of the run. */
	static ColorBackdrop dim(float alpha) {
		ColorBackdrop dim = new ColorBackdrop();
		dim.setColor(0f, 0f, 0f, alpha);
		dim.setRect(0f, 0f, 848f, 480f);
		return dim;
	}

	final Action createAction() {
		return Actions.repeat((int) (buttonWidth / 0.7f) + 1, Actions.sequence(Actions.delay(1f / 60f), Actions.run(new CountdownRunnable(this))));
	}

	static void resetPendingSprite(BattleStage screen) {
		screen.pendingSprite = null;
	}

	/** Back on the feet after a revive or relay: above the ground at the running x. */
	final void resetHero() {
		// A new hero clears the shared stopped flag.
		hero.destroy();
		if (hero.shadow != null) {
			hero.shadow.remove();
		}
		hero = new PlayerHero(hero.getCharacterId(), "move", true);
		hero.setPosition(290f, 300f);
		heroLayer.addActor(hero);
		running = true;
		mapIndex = 1;
		if (contentGroup != null) {
			contentGroup.remove();
		}
	}

	/** Restarts the world after a revive (static form used by callbacks). */
	public static void resetRound(BattleStage screen) {
		stopped = false;
	}

	/** The timer ran out: the run ends as lost. */
	final void playExitAnimation() {
		finishRun(false);
	}

	/** After a loss: during the run (an offer turned down) the run ends; on the result, the stage starts again. */
	final void showLoseTransition() {
		if (mapIndex == 6) {
			restartLevel(this);
		} else {
			finishRun(false);
		}
	}

	/**
	 * Ends the run. A cleared stage shows its stars and the claim button, which banks the run
	 * (finishLevel) and opens the next stage; a lost run is banked at once and offers retry or menu.
	 */
	final void finishRun(boolean won) {
		running = false;
		mapIndex = 6;
		// The revive dialog, if it was up, gives way to the result.
		if (overlay != null) {
			overlay.remove();
		}
		if (contentGroup != null) {
			contentGroup.remove();
		}
		totalScore = score + flyStarTotal;
		if (roomMatch) {
			// The match ends through ResultSubmitAction's PK branch, which saves a win for the rooms.
			stageFinished = won;
			GameContext.isListScrolling = true;
			new ResultSubmitAction(new FadeOutClickListener(this)).act(0f, null);
			GameContext.isListScrolling = false;
			returnToMenu(this);
		} else if (won) {
			onLevelWon(this);
			closingFlow = true;
			pendingStep = totalScore;
			showClearPanel();
		} else {
			onLevelLost(this);
			bankRun();
			showResult(false, false, true);
		}
	}

	/** Coins of the run and its rewards go to the profile with the best score; the score is submitted. */
	private void bankRun() {
		GameData.playerData.setCoins(GameData.playerData.getCoins() + coinCount + bonusCoins);
		GameData.playerData.setBestScore(Math.max(GameData.playerData.getBestScore(), totalScore + scrollOffset));
		SaveManager.save(GameData.playerData);
		// The PK page registers a player (the server's user id kept as the rank level).
		if (GameData.playerData.getRankLevel() != 0) submitScore();
	}

	/** One to three stars by score (200 and 500 for the second and third), each adding its coins. */
	static int starsFor(int score) {
		return 1 + (score >= 200 ? 1 : 0) + (score >= 500 ? 1 : 0);
	}

	private void showClearPanel() {
		ColorBackdrop dim = dim(0.6f);
		Group panel = new Group();
		panel.addActor(dim);
		int stars = starsFor(totalScore);
		Action[] steps = { ActionFactory.create(new StarOneCallback(this, tileZ, panel)),
				ActionFactory.create(new StarTwoCallback(this, tileZ, panel)),
				ActionFactory.create(new StarThreeCallback(this, tileZ, panel)) };
		for (int i = 0; i < stars; i++) {
			panel.addActor(new ImageActor(atlas2.findRegion("bonus"), 324f + i * 100f, 200f, 4));
			panel.addAction(Actions.sequence(Actions.delay(0.3f * (i + 1)), steps[i]));
		}
		// The lottery's seven boxes: one tap opens one (LotteryBoxListener).
		Group boxes = new Group();
		for (int i = 0; i < 7; i++) {
			ButtonActor box = new ButtonActor(uiAtlas.findRegion("r083"), uiAtlas.findRegion("r083"), 109f + i * 105f, 130f, "box" + i, 4);
			box.addListener(new LotteryBoxListener(this, boxes, null));
			boxes.addActor(box);
		}
		panel.addActor(boxes);
		particleEffect = panel;
		ButtonActor claim = new ButtonActor(uiAtlas.findRegion("043"), uiAtlas.findRegion("043"), 424f, 360f, "claim", 4);
		claim.setListener(new NewbieClearClick(this));
		panel.addActor(claim);
		ButtonActor photo = new ButtonActor(uiAtlas.findRegion("01000"), uiAtlas.findRegion("01000"), 660f, 360f, "photo", 4);
		photo.setListener(new SaveAlbumHandler(this));
		panel.addActor(photo);
		resultPanel = panel;
		LayerManager.addToLayer(Layer.top, panel);
	}

	/** Sends the score to the ranking server's list of the mode (1 story, 2 endless, as the rank page asks); UploadTimer saves the best count on the answer. */
	final void submitScore() {
		HttpClient.send(new UploadTimer(this, GameData.playerData.getRankLevel(), totalScore + scrollOffset, GameContext.mapType == 1 ? 1 : 2),
				DebugFlags.rankServerHost);
	}

	static void showUploadResult(BattleStage screen) {
		GameContext.showMessage("上传成功", LoadingScreen.smallFont, new Color(1f, 1f, 1f, 1f), 60f);
	}

	/** The run's time in whole seconds, from ElapsedTimeTicker's milliseconds. */
	public static int formatTime(long millis) {
		return (int) (millis / 1000L);
	}

	static boolean isLevelClear(BattleStage screen) {
		return stageFinished;
	}

	static void onLevelWon(BattleStage screen) {
		stageFinished = true;
		SoundPlayer.play("r_screen_clear.ogg");
	}

	static void onLevelLost(BattleStage screen) {
		stageFinished = false;
	}

	/** The run was stopped from the pause menu: nothing moves any more. */
	static void finishStage(BattleStage screen) {
		running = false;
		// a tutorial left by the pause's quit is over too
		GameContext.dismissing = false;
		mapIndex = 6;
	}

	/** The result of a lost run: retry or back to the menu (ResultButtonListener). */
	final void showResult(boolean won, boolean closeWhenDone, boolean showClose) {
		ColorBackdrop dim = dim(0.6f);
		LayerManager.addToLayer(Layer.top, dim);
		addResultButtons(dim);
	}

	private void addResultButtons(ColorBackdrop dim) {
		resultPanel = new Group();
		backdrop = Actions.fadeIn(0.3f);
		resultPanel.addAction(backdrop);
		ButtonActor again = new ButtonActor(uiAtlas.findRegion("043"), uiAtlas.findRegion("043"), 300f, 300f, "goAgain", 4);
		ButtonActor menu = new ButtonActor(uiAtlas.findRegion("056"), uiAtlas.findRegion("056"), 548f, 300f, "goMenu", 4);
		ButtonActor pack = new ButtonActor(uiAtlas.findRegion("032"), uiAtlas.findRegion("032"), 424f, 400f, "buyLibao", 4);
		ButtonActor kefu = new ButtonActor(uiAtlas.findRegion("r083"), uiAtlas.findRegion("r083"), 760f, 60f, "kefu", 4);
		ResultButtonListener listener = new ResultButtonListener(this, dim);
		again.addListener(listener);
		menu.addListener(listener);
		pack.addListener(listener);
		kefu.addListener(listener);
		resultPanel.addActor(again);
		resultPanel.addActor(menu);
		resultPanel.addActor(pack);
		resultPanel.addActor(kefu);
		// A story stage also offers the retry that costs gems (RestartClick, GemShortageClickListener),
		// the upgrade ("我要升级": LevelUpClick, UpgradeClickListener, ResetClickListener2) and the close.
		if (GameContext.drawCount >= 1) {
			String[] names = { "restart", "start", "levelup", "upgrade", "reset", "confirm" };
			for (int i = 0; i < names.length; i++) {
				ButtonActor b = new ButtonActor(uiAtlas.findRegion("014"), uiAtlas.findRegion("014"), 212f + i % 3 * 212f, 170f + i / 3 * 65f, names[i], 4);
				b.setListener(i == 0 ? new RestartClick(this, b) : i == 1 ? new GemShortageClickListener(this, b) : i == 2 ? new LevelUpClick(this, b)
						: i == 3 ? new UpgradeClickListener(this, b) : i == 4 ? new ResetClickListener2(this, b) : new ConfirmPopupClick(this, b));
				resultPanel.addActor(b);
			}
		}
		addChests(again, menu);
		contentGroup = resultPanel;
		LayerManager.addToLayer(Layer.top, resultPanel);
	}

	/**
	 * The run's chests, one more for every 20 units run (ChestTouchListener): a tap opens one and
	 * shows its coins; an empty slot tells to run further. Retry and menu pulse once all are open.
	 */
	private void addChests(ButtonActor again, ButtonActor menu) {
		Group chests = new Group();
		actionTarget = chests;
		DigitLabel[] labels = new DigitLabel[3];
		Actor[] slots = new Actor[3];
		chestCount = 0;
		for (int i = 0; i < 3; i++) {
			boolean earned = scrollOffset >= 20 * (i + 1);
			chestCount += earned ? 1 : 0;
			slots[i] = new ButtonActor(uiAtlas.findRegion(earned ? "006" : "r083"), uiAtlas.findRegion(earned ? "006" : "r083"), 324f + i * 100f, 100f,
					(earned ? "baoxiang" : "nobaoxiang") + (i + 1), 4);
			chests.addActor(slots[i]);
			labels[i] = new DigitLabel(uiAtlas.findRegion("007"), 304f + i * 100f, 130f, 0, -2f, (i + 1) * 100);
			labels[i].setName("coins" + (i + 1));
			labels[i].setVisible(false);
			resultPanel.addActor(labels[i]);
		}
		actionButtonA = labels[0];
		actionButtonB = labels[1];
		actionButtonC = labels[2];
		chests.addListener(new ChestTouchListener(this, slots[0], slots[1], slots[2], again,
				Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)), menu,
				Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f))));
		resultPanel.addActor(chests);
	}

	/**
	 * The offer's pack was bought: back where the run was (the revive's countdown starts again when
	 * the offer came from it).
	 */
	public final void onResult() {
		if (isActive2 && helpIcon != null) {
			helpIcon.clearActions();
			helpIcon.addAction(createAction());
		}
		advanceState();
	}

	/** The purchase failed: as if the offer had been turned down (GiftCancelCallback2's flags). */
	public final void resetActions() {
		if (isActive2 && helpIcon != null) {
			helpIcon.clearActions();
			helpIcon.addAction(createAction());
		}
		if (isHovered) {
			showLoseTransition();
		} else if (isFocused) {
			playExitAnimation();
		}
		advanceState();
	}

	/**
	 * The gift pack (10) offered in the run, bought or turned down through GiftBuyConfirmClick and
	 * GiftBuyCancelClick: countdown restarts the revive's countdown afterwards, lose ends the run.
	 */
	final void showOffer(boolean countdown, boolean lose) {
		showOffer(countdown, lose, 10);
	}

	/** The pack offered: 10, 9 (ConfirmPurchaseClick or GiftCloseClick) or 36 (PurchaseClick or ScaleOutClick). */
	final void showOffer(boolean countdown, boolean lose, int pack) {
		ColorBackdrop dim = dim(0.6f);
		ActorGroup offer = new ActorGroup();
		offer.setOrigin(424f, 240f);
		EffectActor shine = tileZ.spawn(424f, 240f, offer);
		ButtonActor buy = new ButtonActor(uiAtlas.findRegion("032"), uiAtlas.findRegion("032"), 424f, 240f, "buy", 4);
		buy.setListener(pack == 9 ? new ConfirmPurchaseClick(this, shine, offer, dim, countdown)
				: pack == 36 ? new PurchaseClick(this, shine, offer, dim) : new GiftBuyConfirmClick(this, shine, offer, dim, countdown, false, lose));
		ButtonActor close = new ButtonActor(uiAtlas.findRegion("006"), uiAtlas.findRegion("006"), 424f, 340f, "close", 4);
		close.setListener(pack == 9 ? new GiftCloseClick(this, shine, offer, dim, countdown, false)
				: pack == 36 ? new ScaleOutClick(this, shine, offer, dim) : new GiftBuyCancelClick(this, shine, offer, dim, countdown, false, lose));
		offer.addActor(buy);
		offer.addActor(close);
		LayerManager.addToLayer(Layer.most, dim);
		LayerManager.addToLayer(Layer.most, offer);
	}

	static void showLibao(BattleStage screen, boolean afterRun) {
		screen.showOffer(false, false, 9);
	}

	static void showRechargeOffer(BattleStage screen, boolean pause) {
		screen.showOffer(false, false);
	}

	static void showPurchaseDialog(BattleStage screen, boolean pause) {
		screen.showOffer(false, false, 36);
	}

	static void showShortageDialog(BattleStage screen) {
		GameContext.showMessage("钻石不足！~", LoadingScreen.smallFont, new Color(1f, 1f, 1f, 1f), 60f);
		screen.showOffer(false, false);
	}

	final void showRechargeDialog(boolean pause) {
		showOffer(false, false);
	}

	static void openShop(BattleStage screen, boolean pause) {
		screen.showOffer(false, false);
	}

	final void showOverlay() {
		setHudVisible(true);
	}

	/** An offer closed, bought or not: a run paused for it goes on. */
	public static void advanceState() {
		if (mapIndex == 3) {
			setHudVisible(false);
		}
	}

	static void openCustomerService(BattleStage screen) {
		GameMain.sdkCallback.dialPhone("000-00000000");
	}

	/** The pause menu's help: the run's controls. */
	static void openHelp(BattleStage screen) {
		String side = GameData.playerData.isJumpRight() ? "右" : "左";
		GameContext.showMessage("点击" + side + "侧跳跃, 空中再点二段跳; 另一侧下蹲; 按住滑翔键滑翔", LoadingScreen.smallFont, new Color(1f, 1f, 1f, 1f), 60f);
	}

	/** The battle's settings are its sound switch. */
	static void openSettings(BattleStage screen) {
		toggleSound(screen, true);
	}

	/** The pause menu's sound button turns the game's sounds off, or on again. */
	static void toggleSound(BattleStage screen, boolean on) {
		GameData.playerData.setSoundOn(!GameData.playerData.isSoundOn());
		SaveManager.save(GameData.playerData);
	}

	/**
	 * The run's task, shown as a message: a level's (type, its kind) how many of what make the boss
	 * come; a run without a level (0) the best score to beat.
	 */
	static void openTaskTip(BattleStage screen, int page, int step, int type) {
		GameContext.showMessage(type == 0 ? "目标: 超过最佳成绩 " + GameData.playerData.getBestScore() : "目标: " + bossPhase + "/" + currentLevel2.target,
				LoadingScreen.smallFont, new Color(1f, 1f, 1f, 1f), 60f);
	}

	/** Once a frame: a hero pushed off the left edge by a wall is down. */
	static void periodicCheck(BattleStage screen) {
		if (hero.getX() + hero.getHitBox()[0] + hero.getHitBox()[2] < 0f) {
			PlayerHero.stop();
		}
	}

	static void refreshState(BattleStage screen) {
		if (scoreLabel != null) {
			scoreLabel.setValue(score);
		}
	}

	/** Star rewards of a cleared stage: type 3 is coins, others count as score. */
	static void addReward(int type, int amount) {
		if (type == 3) {
			bonusCoins += amount;
		} else {
			score += amount;
		}
	}

	/** The claim button of a cleared stage banks the run; NewbieClearClick then opens the next stage. */
	final void finishLevel() {
		bankRun();
	}

	/** After a run ends (a stage quit, a kind-23 stage cleared): the medals it reached become claimable. */
	static void applyRewardState(int level) {
		GameContext.checkMedals();
	}

	static void clearOverlay(BattleStage screen) {
		LayerManager.clearLayer(Layer.top);
	}

	/**
	 * The stage starts again from the beginning (the loading screen is the battle), on the next
	 * frame: the callers still clear this run's effect group after this.
	 */
	static void restartBattle(final BattleStage screen) {
		com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				screen.changeScreen(GameMain.loadingScreen);
			}
		});
	}

	/** An end-of-run chest: 100 coins per chest rank. */
	static void collectChest(BattleStage screen, Actor button, int rank) {
		// The run was banked when it ended: the chest's coins go to the profile at once.
		bonusCoins += rank * 100;
		GameData.playerData.setCoins(GameData.playerData.getCoins() + rank * 100);
		SaveManager.save(GameData.playerData);
		if (button != null) {
			button.setVisible(true);
		}
	}

	static void onChestOpened(BattleStage screen, int index) {
		SoundPlayer.play("getbox.ogg");
	}

	static void releaseDoor(BattleStage screen) {
		if (screen.doorSprite != null) {
			screen.doorSprite = null;
		}
	}

	static void returnToMenu(BattleStage screen) {
		screen.changeScreen(GameMain.resultScreen);
	}

	static void restartLevel(BattleStage screen) {
		screen.changeScreen(GameMain.loadingScreen);
	}

	static void stopBattle(BattleStage screen) {
		running = false;
	}

	/** The boosts of a stopped run run out at once. */
	static void resetCounters() {
		actionCooldown = crackTimer = dashTimer = flyBuffTime = magnetTimer = flyTimer = 0f;
	}

	// ---------------------------------------------------------------- stage-clear lottery

	/** The lottery's rewards by id: type and count. Ids 1-8 are a stage's range, 1001-1004 the soul boxes. */
	private static final int[][] REWARDS = { { 1, 500 }, { 1, 1000 }, { 2, 5 }, { 3, 1 }, { 4, 1 }, { 5, 1 }, { 6, 25 }, { 2, 10 } };
	private static final int[] SOULS = { 5, 10, 25, 50 };
	private static final String[] REWARD_NAMES = { "", "金币", "钻石", "护盾", "接力", "开局冲刺", "灵魂" };

	/** A reward of the stage's range; the amounts grow by one step every five stages. */
	static BattleUnit findRange(int id) {
		if (id > 1000) {
			return new BattleUnit(id, 6, SOULS[(id - 1001) % SOULS.length]);
		}
		int[] reward = REWARDS[(id - 1) % REWARDS.length];
		return new BattleUnit(id, reward[0], reward[1] * (1 + (currentLevel2.getLevel() - 1) / 5));
	}

	/** A random id of the stage's range not yet drawn this round, or -1 when all are. */
	static int pickRandomItemIndex(BattleStage screen) {
		int drawn = 0;
		for (int id : screen.rangeList) {
			drawn += id <= REWARDS.length ? 1 : 0;
		}
		if (drawn >= REWARDS.length) {
			return -1;
		}
		int id;
		do {
			id = RandomUtil.randomInt(1, REWARDS.length);
		} while (screen.rangeList.contains(id, false));
		return id;
	}

	final void addRange(int id) {
		rangeList.add(id);
	}

	/** The opened box's reward goes to the profile. */
	static void consumeItem(BattleUnit unit) {
		grantReward(unit);
	}

	static void grantReward(BattleUnit unit) {
		String[] kinds = { "", "giftGold", "diamond", "giftShield", "giftRelay", "giftOpenFly", "giftSoul" };
		GameContext.grantItem(kinds[unit.getType()], unit.getCount());
		SaveManager.save(GameData.playerData);
	}

	static String rewardName(BattleUnit unit) {
		return REWARD_NAMES[unit.getType()];
	}

	/**
	 * The opened box shows its reward (or that it was empty), the other six what they held; all of
	 * them can be taken for 50 diamonds (ClaimAllClick), and box7 reveals a bonus (takeBoxReward).
	 */
	static void refreshLotteryBoxes(BattleStage screen) {
		boolean won = screen.choiceA != null;
		BattleUnit[] others = { screen.choiceB, screen.mapNodeC, screen.choiceE, screen.choiceD, screen.mapNodeF, screen.choiceF };
		com.badlogic.gdx.utils.Array<BattleUnit> rewards = new com.badlogic.gdx.utils.Array<BattleUnit>();
		Group reveal = new Group();
		for (int i = 0, k = 0; i < 7; i++) {
			BattleUnit unit = i == pendingIndex ? (won ? screen.choiceA : null) : others[k++];
			rewards.add(unit);
			if (unit != null) {
				reveal.addActor(new ImageActor(GameContext.itemAtlas.findRegion(unit.getIconName()), 109f + i * 105f, 130f, 4));
				reveal.addActor(new DigitLabel(screen.uiAtlas.findRegion("007"), 90f + i * 105f, 160f, 0, -2f, unit.getCount()));
			}
		}
		screen.bonusReward = findRange(RandomUtil.randomInt(1001, 1004));
		rewards.add(screen.bonusReward);
		ImageActor card = new ImageActor(screen.uiAtlas.findRegion("035"), 559f, 250f, 0);
		ButtonActor bonus = new ButtonActor(screen.uiAtlas.findRegion("r083"), screen.uiAtlas.findRegion("r083"), 669f, 410f, "box7", 4);
		bonus.addListener(new LotteryBoxListener(screen, reveal, card));
		ButtonActor all = new ButtonActor(screen.uiAtlas.findRegion("032"), screen.uiAtlas.findRegion("032"), 180f, 410f, "claimAll", 4);
		all.setListener(new ClaimAllClick(screen, rewards, all));
		reveal.addActor(card);
		reveal.addActor(bonus);
		reveal.addActor(all);
		screen.resultPanel.addActor(reveal);
		GameContext.showMessage(won ? "获得:" + rewardName(screen.choiceA) + "x" + screen.choiceA.getCount() + "!" : "什么也没有~",
				LoadingScreen.smallFont, new Color(1f, 1f, 1f, 1f), 60f);
	}

	/** The bonus box: the card turns, then RewardRevealCallback shows and grants the bonus. */
	static void takeBoxReward(BattleStage screen, Group group, ButtonActor target, ImageActor card) {
		target.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
		card.addAction(Actions.sequence(Actions.alpha(0.3f, 0.3f), ActionFactory.create(new RewardRevealCallback(screen, group, target, card))));
	}

	final void applyRewardEffect() {
		tileY.spawn(621.5f, 309f, resultPanel);
	}

	// ---------------------------------------------------------------- run chest

	/** The chest-bearer: she jumps from the HUD's chest hint to the chest and opens it. */
	static final class ChestBearer extends ActorBase {
		/** The chest she carries, shown until it is opened. */
		final Group chestIcon = new Group();

		ChestBearer(String role) {
			super(role, "move");
		}
	}

	/**
	 * A chest of the run (picked up on the map): the hint shows on the HUD, the bearer jumps to it
	 * (JumpSequenceAction) and opens it (ChestOpenAction: +500 score, the boss phase on level 8).
	 */
	final void showRunChest() {
		ImageActor chest = new ImageActor(uiAtlas.findRegion("006"), 424f, 120f, 4);
		hintButton = chest;
		LayerManager.addToLayer(Layer.ui, chest);
		hitSound = new ChestBearer(hero.getCharacterId());
		hitSound.setPosition(290f, 380f);
		hitSound.chestIcon.addActor(new ImageActor(uiAtlas.findRegion("006"), 424f, 120f, 4));
		LayerManager.addToLayer(Layer.ui, hitSound.chestIcon);
		chest.addAction(Actions.sequence(Actions.delay(0.3f), ActionFactory.create(new JumpSequenceAction(this, chest,
				Actions.moveBy(60f, -200f, 0.3f), Actions.moveBy(60f, 200f, 0.3f), Actions.moveTo(290f, 380f, 0.2f),
				ActionFactory.create(new ChestOpenAction(this))))));
	}

	// ---------------------------------------------------------------- pause

	final void showPauseMenu() {
		ColorBackdrop dim = dim(0.5f);
		pausePanel = new Group();
		// The quit button fades this panel out (FadeOutClickListener) before the run is banked.
		actionTarget = pausePanel;
		pausePanel.addActor(dim);
		ButtonActor resume = new ButtonActor(uiAtlas.findRegion("014"), uiAtlas.findRegion("014"), 424f, 180f, "resume", 4);
		resume.setListener(new CloseClickListener(this, pausePanel, dim));
		ButtonActor restart = new ButtonActor(uiAtlas.findRegion("017"), uiAtlas.findRegion("017"), 324f, 300f, "restart", 4);
		restart.addListener(new RestartListener2(this));
		ButtonActor quit = new ButtonActor(uiAtlas.findRegion("028"), uiAtlas.findRegion("028"), 524f, 300f, "quit", 4);
		// A story stage asks first (showQuitDialog).
		quit.setListener(GameContext.mapType != 1 ? new FadeOutClickListener(this) : new com.pridanor.girlsfighting.battle.ButtonListener() {
			@Override
			public boolean onPress() {
				return true;
			}

			@Override
			public void onRelease(InputEvent event) {
				SoundPlayer.play("u_buttom.ogg");
				showQuitDialog();
			}
		});
		ButtonActor sound = new ButtonActor(uiAtlas.findRegion("r083"), uiAtlas.findRegion("r083"), 324f, 400f, "sound", 4);
		sound.setListener(new ToggleClickListener(this));
		ButtonActor help = new ButtonActor(uiAtlas.findRegion("01000"), uiAtlas.findRegion("01000"), 524f, 400f, "help", 4);
		help.setListener(new RefreshClickListener2(this));
		pausePanel.addActor(resume);
		pausePanel.addActor(restart);
		pausePanel.addActor(quit);
		pausePanel.addActor(sound);
		pausePanel.addActor(help);
		// The strategy guide (攻略) also offers the power upgrade (pack 19) until the bonus is had.
		Group guidePage = strategyPage();
		ButtonActor guide = new ButtonActor(uiAtlas.findRegion("r083"), uiAtlas.findRegion("r083"), 424f, 240f, "gonglue", 4);
		guide.setListener(new StrategyButtonListener(this, 1, guidePage, 0));
		guide.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The page comes back whole: its close left it shrunk, with the removal still queued.
				guidePage.clearActions();
				guidePage.setScale(1f);
				return false;
			}
		});
		pausePanel.addActor(guide);
		LayerManager.addToLayer(Layer.top, pausePanel);
	}

	/**
	 * "Quit this stage?" over the pause menu: yes leaves the run for the result screen
	 * (DialogTouchListener), exit ends the game (ExitButtonHandler), no closes the question.
	 */
	final void showQuitDialog() {
		ActorGroup page = new ActorGroup();
		page.addActor(dim(0.6f));
		page.addActor(GameContext.label("确定退出本关吗？", 330f, 170f));
		String[] names = { "yes", "no", "exit" };
		for (int i = 0; i < names.length; i++) {
			page.addActor(new ButtonActor(uiAtlas.findRegion("014"), uiAtlas.findRegion("014"), 300f + i * 124f, 300f, names[i], 4));
		}
		((ButtonActor) page.findActor("exit")).setListener(new ExitButtonHandler(this));
		page.addListener(new DialogTouchListener(this, page));
		quitPage = page;
		LayerManager.addToLayer(Layer.top, page);
	}

	/** The phone's back key: a running stage pauses (as its pause button does), the pause menu of a story stage asks to quit, the question closes. */
	private void onBackKey() {
		if (quitPage != null && quitPage.hasParent()) {
			LayerManager.removeFromLayer(Layer.top, quitPage);
		} else if (mapIndex == 3 && pausePanel != null && pausePanel.hasParent()) {
			if (GameContext.mapType == 1) showQuitDialog();
		} else if (running && (mapIndex == 1 || mapIndex == 4)) {
			exitRequested = true;
			setHudVisible(true);
			mapIndex = 3;
			showPauseMenu();
		}
	}

	/** The guide's page over the pause menu: the stage's goal and the advice to upgrade; CancelButtonHandler closes it. */
	private Group strategyPage() {
		Group page = new Group();
		page.setOrigin(424f, 240f);
		ColorBackdrop dim = dim(0.6f);
		page.addActor(dim);
		page.addActor(GameContext.label("攻略: 收集" + currentLevel2.target + "个目标引出首领, 升级角色更易过关", 200f, 200f));
		ButtonActor close = new ButtonActor(uiAtlas.findRegion("006"), uiAtlas.findRegion("006"), 424f, 340f, "close", 4);
		close.setListener(new CancelButtonHandler(this, page, dim));
		page.addActor(close);
		return page;
	}

	// ---------------------------------------------------------------- tutorial

	static void clearTutorialState(BattleStage screen) {
		screen.tutorial = false;
		GameConfig.tutorial = false;
	}

	static void hideTutorialHud(BattleStage screen) {
		screen.effectStage.clear();
	}

	static void resetTutorialFlags(BattleStage screen) {
		GameData.playerData.getTeachFlags()[0] = 0;
	}

	static void stopTutorialAudio(BattleStage screen) {
		SoundPlayer.play("u_buttom.ogg");
	}

	/** Where the teach maps' prompts come up (scrolled distance; the teach maps end at about 3150). */
	private static final float[] PROMPTS = { 200f, 900f, 1700f, 2600f };

	/**
	 * A prompt of the teach maps: the run waits under a dim, a frame, a pointer and the words until
	 * the tap its listener asks for. The first (ContinueDialogListener) jumps and leaves the jump
	 * side's mark, the second closes (ResetPanelListener), the third takes a hold (PanelCloseListener),
	 * the last (ExitDialogConfirmListener) jumps and takes the mark away.
	 */
	private void showPrompt(int step) {
		setHudVisible(true);
		boolean right = GameData.playerData.isJumpRight();
		String[] words = { "点击" + (right ? "右" : "左") + "侧跳跃", "点击另一侧下蹲", "按住滑翔键滑翔", "空中再点一次: 二段跳" };
		ColorBackdrop dim = dim(0.4f);
		ImageActor frame = new ImageActor(uiAtlas.findRegion("035"), 424f, 200f, 4);
		ImageActor pointer = new ImageActor(atlas2.findRegion("077"), step == 2 ? 790f : right ? 636f : 212f, 320f, 4);
		// The words over a clear catcher: the tap lands here.
		Group dialog = new Group();
		ColorBackdrop catcher = dim(0f);
		catcher.setName("prompt");
		dialog.addActor(catcher);
		dialog.addActor(GameContext.label(words[step], 340f, 190f));
		effectStage.addActor(dim);
		effectStage.addActor(frame);
		if (step != 1) effectStage.addActor(pointer);
		effectStage.addActor(dialog);
		background = dim;
		confirmButton = frame;
		if (step == 0) {
			jumpMark = new ImageActor(atlas2.findRegion("077"), right ? 636f : 212f, 440f, 4);
			buttonCb = pointer;
			dialog.addListener(new ContinueDialogListener(this, frame, dim, jumpMark, pointer, dialog));
		} else if (step == 1) {
			focusedActor = dialog;
			dialog.addListener(new ResetPanelListener(this));
		} else if (step == 2) {
			dialog.addListener(new PanelCloseListener(this, frame, pointer, dialog));
		} else {
			dialog.addListener(new ExitDialogConfirmListener(this, frame, dim, jumpMark, pointer, dialog));
		}
	}

	/** The tutorial is over: the done listener saves it and leaves for the menu. */
	static void finishTutorial(BattleStage screen) {
		running = false;
		ButtonActor done = new ButtonActor(screen.uiAtlas.findRegion("043"), screen.uiAtlas.findRegion("043"), 424f, 240f, "done", 4);
		done.addListener(new TutorialDoneListener(screen, false));
		screen.effectStage.addActor(done);
	}
}
