package com.pridanor.girlsfighting.popup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.http.client.HttpClient;
import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ActivityCallback;
import com.pridanor.girlsfighting.battle.BattleInfo;
import com.pridanor.girlsfighting.battle.BlendGroup;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.ClockTime;
import com.pridanor.girlsfighting.battle.DigitLabel;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.battle.LevelConfig;
import com.pridanor.girlsfighting.battle.MonsterState;
import com.pridanor.girlsfighting.battle.NameGenerator;
import com.pridanor.girlsfighting.battle.PetInfo;
import com.pridanor.girlsfighting.battle.RewardInfo;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.BaseScreen;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.widget.BadgeSprite;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;

/**
 * The main menu (the hall): the head page with the player's name and level, the currency bar, the
 * bottom menu and the mode buttons, and every panel opened from them (shop, gift packs, VIP, gift
 * box, achievements, missions, lucky wheel, rank list, rooms and PK, settings, tutorial guidance).
 * The menu's listeners keep their state here, so most members are fields they read and write.
 *
 * Pages: pageIndex names the page on screen, and ModeSwitchCallback rebuilds it. 0 hall, 1 story
 * map (a stage panel while drawCount is set), 2 mounts, 3 roles, 4 pets, 7 hall after a slide, 8
 * settings and gift packs, 9 PK, 10 rooms, 11 rank list. Each hide or slide-out method moves the
 * page's content off screen; the callback queued after it clears the layers and builds the next.
 */
public class GameContext extends BaseScreen {
	public static GameContext instance;
	/** The Android side's holder, kept for the game's lifetime. */
	public static ActivityCallback dataStore;

	// ---- state the listeners share

	/** Set from the remote config: gift offers show by themselves and buy at once. */
	public static boolean autoShowOn;
	/** 0 hall, 1 story map, 2 endless / rooms; the battle reads it to pick its rules. */
	public static int mapType;
	/** The stage picked on the story map (1-based), 0 while none is. */
	public static int drawCount;
	public static boolean backRequested;
	public static boolean dismissing;
	public static boolean hiding;
	public static boolean isLoading;
	public static boolean startRequested;
	public static boolean rewardClaimed;
	public static boolean consumeStamina;
	public static boolean effectsLoaded;
	public static boolean endlessActive;
	public static boolean cancelEndlessOnClose;
	public static boolean isListScrolling;
	public static boolean altFlowUsed;
	public static boolean soundEnabled = true;
	public static boolean animating;
	public static boolean evolveHintAlt;
	public static int evolveViewMode;
	public static int upgradeButtonStyle;
	public static int maxReached;
	public static int pendingAction;
	public static int remainingTickets;
	/** The room's stake: gold for rooms 0 and 1, diamonds for rooms 2 and 3. */
	public static int giftCountStatic = 588;
	/** The room's currency: 0 for the gold rooms 0-1, 1 for the diamond rooms 2-3. */
	public static int itemCount;
	/** The room's prize (gold or diamonds by the room), kept with a won item. */
	public static int lastHourSlot = 1000;
	public static int buyCount;
	public static int currentIndex;
	public static String assetPrefix;
	public static long lastRewardTime;
	public static float uiScale = 1;
	/** The page a real-money purchase was offered on, for the purchase's analytics. */
	public static int paySource;
	public static String[] leftNames = new String[10];
	public static String[] rightNames = new String[10];
	/** The rank list's seven rows: each row's avatar region and the offset taken off its score. */
	public static String[] avatarKeys = new String[7];
	public static int[] rewardCounts = new int[7];
	/** The role portraits in the common atlas, by avatar index. */
	static final String[] roleIconNames = { "86", "87", "88", "89", "90" };
	public static boolean[] levelCleared = new boolean[60];
	public static Color overlayColor = new Color(0, 0, 0, 0.7f);
	public static Color maskColor = new Color(0, 0, 0, 0.5f);

	public int pageIndex;
	/** The story map's per-level unlock flags, the profile's own array. */
	public int[] awardStates;
	public boolean busy;
	public boolean isBuilt;
	public boolean isPaused;
	public boolean ignoreClick;
	public boolean skipTouch;
	public boolean suppressTouch;
	public boolean pendingRefresh;
	public int claimState;
	public int closeTimer;
	public int playerRank;
	public long playerScore;
	public long score;
	public String[][] labelTable;
	public int giftCount;
	public int cachedCoins;
	public int cachedDiamonds;
	public int energyTotal;
	public int maxCount;
	public int[] primaryOrder = { 0, 1, 2, 3, 4, 5 };
	public int[] requiredIdsB = { 6, 7, 8, 9 };

	// ---- atlases, fonts and effects

	public static TextureAtlas commonAtlas, mainAtlas, mainAtlas2, buttonAtlas, buttonAtlas2, iconAtlas, iconAtlas2,
			itemAtlas, dialogAtlas, altAtlas, statisticsAtlas;
	public TextureAtlas gameAtlas, baseAtlas, uiAtlas, medalAtlas, badgeAtlas, bgAtlas, levelSelectAtlas, panelAtlas,
			cardAtlas, glowLayer, iconLayer;
	/** Placeholder art for the menu's own buttons and panels. */
	TextureAtlas menuAtlas;
	public BitmapFont helpFont;
	public static EffectFactory levelUpEffect, dialogEffect, starEffect, starEffectLeft, upgradeEffect, upgradeYEffect,
			chengjiuUnlockEffect;
	public EffectFactory boxOpenEffect, markerEffect, propBuyEffect, pkWinPopEffect, mapLock2Effect,
			anchorHelperI, popupButtonFactory, holyButtonFactory, hintFactoryChallenge, centerButton, tabBar;
	public EffectActor unlockEffect, flyEffect;
	/** The guidance's flying star and the hit it makes on the currency bar. */
	public EffectFactory flyEffectFactory, hitEffectFactory;
	/** The broadcast button's effect, spawned where a slid panel's target was. */
	public static EffectFactory buttonFactory;
	public EffectActor broadcastButton;
	public static EffectActor activeDialog, leftButton, loginAwardHelper;
	public EffectActor activeEffect, actorLayer, additionalLabel, kefuBottomLabel, tabEffect, tipButton,
			currentPopup, challengeMarker, popupButton, background, firstButton;

	// ---- actors of the hall and its panels

	/** The currency bar on the ui layer; page changes queue their delays on it. */
	public static ActorGroup badgeActor = new ActorGroup();
	public static Group dialogGroup, menuGroup, activityGroup, topPanel, uiGroup, lackTipGroup;
	public static Actor rootLayer;
	public static Layer gameState = Layer.ui;
	public Group headPage, dropPanel, rootGroup, contentA, detailGroup, bottomLayer, menuGroup2, overlayGroup;
	/** The guidance's flying effects; their layer is cleared when the guidance ends (CoinRewardListener). */
	public Group effectLayer = Layer.particle;
	/** The gift-box guidance's ticket and gauges on the currency bar. */
	public Actor ticketIcon, heroLevelGauge, dailyGauge, confirmButton, cancelButton;
	public Group bottomPanel2, bottomPanel4;
	/**
	 * The gauge PanelSlideEndCallback empties on the first stages; PooledEffect is the sprite that
	 * keeps a progress. No page adds PanelSlideListener, so none is made.
	 */
	public com.pridanor.girlsfighting.battle.PooledEffect jackpotBar;
	public Actor backdrop, carPanel, contentLayer, contentPanel, headerGroup, footerGroup,
			sideGroup, leftSideBar, closeButton, shopButton, mainSprite, missionHint, overlayButton, cardButton,
			highlightImage, selectionEffect, iconImageAlt, bottomButton, bottomSprite, battleMenu, big2SEffect,
			resultGroup, detailWindow, settingsGroup, backgroundLayer, contentB, contentD, contentE,
			contentGroup, leftBackPanel, mapBounds, pageGroup, panelThree, scrollGroup, relayCountBg, shieldCountBg,
			sprintCountBg, lockGroup, lockIcon2, giftIcon, cardPopup, gamePanel, frame, dialog;
	public ImageActor lockIcon;
	/** The pet page's cards, in the order of the profile's pets. */
	ArrayList<ImageActor> petCards;
	public Group contentC;
	public DigitLabel coinLabel, diamondLabel, goldLabel, coinCounter, diamondCounter, coinDisplay, diamondDisplay,
			goldCounter, actorSlot, lockSlotC, relayCountLabel, shieldCountLabel, sprintCountLabel, countBar,
			giftCounter, coinBar;
	public BadgeSprite countLabel;
	public BadgeSprite badge;

	// ---- drag state of the scrolling panels

	public float dragDelta, dragDeltaX, dragDeltaY, dragOffset, dragStartX, dragStartY, contentStartX, buttonStartY, listStartY,
			panelStartX, panelStartY, scrollY, startGroupX, startY, stripDeltaX, stripStartX, stripTouchX,
			touchStartX, touchStartY;
	public int maxScroll, scrollLimit, yOffset;
	public boolean dragged, dragging, dragMoved, isDragging, stripDragged;

	private static boolean namePrompted;
	/** The thread that draws; the ranking server's answers arrive on another and are handed to it. */
	private static Thread glThread;

	/** Runs the UI change now on the drawing thread, or hands it there from a network thread. */
	static boolean offGlThread(Runnable change) {
		if (glThread == null || Thread.currentThread() == glThread) return false;
		Gdx.app.postRunnable(change);
		return true;
	}

	public GameContext() {
		instance = this;
	}

	// ---- lifecycle and navigation

	/** Loads what the menu draws with and builds the hall. */
	@Override
	public void show() {
		instance = this;
		glThread = Thread.currentThread();
		ensureAssets();
		if (GameData.playerData == null) GameData.load();
		awardStates = GameData.playerData.getUnlockedLevels();
		cachedCoins = GameData.playerData.getCoins();
		cachedDiamonds = GameData.playerData.getDiamonds();
		LayerManager.clearAll();
		// back from a run: the page it was started from
		if (mapType == 1) {
			buildBottomBar();
			if (drawCount != 0) {
				applyDrawCount(this, drawCount);
			} else {
				showMainPanel();
				buildMap();
			}
		} else if (mapType == 2) {
			if (endlessActive) buildPkScreen();
			else buildRoomSelectPanel();
			buildBottomBar();
		} else {
			drawCount = 0;
			restoreMenu();
		}
		if (GameData.playerData.getName().length() == 0 && !namePrompted) {
			// a new player is asked for a name once a run (PayHandler's dialog)
			namePrompted = true;
			GameMain.sdkCallback.promptPlayerName();
		}
		Gdx.input.setCatchKey(com.badlogic.gdx.Input.Keys.BACK, true);
		if (!announceUnlocks()) offerNewbieGift();
		offerGuidance();
		startGiftTimer();
	}

	/**
	 * The hall's guidance once its feature is open and nothing else is up: the missions (9_1,
	 * TutorialTaskOpenListener) after the role page opened, the activity centre's direct exchange (12_2,
	 * TutorialStartActivityListener) after the pets.
	 */
	final void offerGuidance() {
		if (Layer.top.hasChildren()) return;
		int[] flags = GameData.playerData.getFeatureUnlocks();
		if (flags[2] == 2 && GameData.playerData.getTaskStep() == 0) {
			showPopupAt(uiAtlas, "028", 150, 80, new TutorialTaskOpenListener(this));
		} else if (flags[3] == 2 && GameData.playerData.getActivityRewardCount() == 0) {
			showPopupAt(uiAtlas, "028", 680, 290, new TutorialStartActivityListener(this));
		}
	}

	/** Counts down to the next gift box (battle.CountdownTimer on its own thread; popup has its own CountdownTimer), once for the game. */
	private static com.pridanor.girlsfighting.battle.CountdownTimer giftTimer;
	private Label giftClock;

	private static void startGiftTimer() {
		if (giftTimer != null) return;
		// one box every 30 minutes, up to the most the profile keeps
		giftTimer = new com.pridanor.girlsfighting.battle.CountdownTimer(new ClockTime(30, 0), 30 * 60);
		Thread thread = new Thread(giftTimer, "gift timer");
		thread.setDaemon(true);
		thread.start();
	}

	/** The time to the next box on the gift button; a box the timer added (rewardClaimed) shows in the count and is saved. */
	private void showGiftClock() {
		if (giftTimer == null || dropPanel == null || giftCounter == null) return;
		if (giftClock == null || giftClock.getParent() != dropPanel) {
			giftClock = label("", 16 + 6 * 104, 404);
			giftClock.setName("giftClock");
			dropPanel.addActor(giftClock);
		}
		ClockTime time = giftTimer.getClock();
		giftClock.setText(String.format("%02d:%02d", time.getMinutes(), time.getSeconds()));
		if (!rewardClaimed) return;
		rewardClaimed = false;
		giftCount = GameData.playerData.getGiftCount();
		giftCounter.setValue(giftCount);
		giftCounter.setVisible(giftCount > 0);
		if (giftCounter.getParent() == null) dropPanel.addActor(giftCounter);
		SaveManager.save(GameData.playerData);
	}

	/** After the first run (the tutorial) the hall offers the newbie's lucky gift, once. */
	final void offerNewbieGift() {
		if (!GameData.playerData.isNewbieDone() || GameData.playerData.isPopupShown()) return;
		GameData.playerData.markPopupShown();
		SaveManager.save(GameData.playerData);
		Group g = dialog("幸运礼包：15钻石、1000金币、护盾x3");
		g.addActor(button("get", 374, 300, "luckyGift", new GiftClaimListener2(this)));
	}

	/** The phone's back key: home from a page, the exit question at the hall. */
	@Override
	public void update() {
		showGiftClock();
		if (!Gdx.input.isKeyJustPressed(com.badlogic.gdx.Input.Keys.BACK)) return;
		if (dialogGroup != null && dialogGroup.hasParent()) {
			closeDialog(this);
		} else if (pageIndex == 0 && mapType == 0) {
			showExitDialog();
		} else {
			onBack(this);
		}
	}

	/** "Quit the game?": yes ends the process (code 1000), no closes the question. */
	final void showExitDialog() {
		ColorBackdrop dialog = dim();
		Group panel = new Group();
		panel.addActor(new ImageActor(region("frame"), 424, 240, 4));
		panel.addActor(label("确定退出游戏吗？", 330, 170));
		panel.addActor(button("yes", 300, 300, "yes", new ExitDialogClick(this, 1000, dialog, panel)));
		panel.addActor(button("no", 440, 300, "no", new ExitDialogClick(this, 0, dialog, panel)));
		busy = false;
		LayerManager.addToLayer(Layer.top, dialog);
		LayerManager.addToLayer(Layer.top, panel);
	}

	/**
	 * A feature that a cleared stage opened is announced once ("system opened"), its flag going
	 * from 1 to 2; closing the popup leads to the feature (DialogClosedCallback's codes).
	 */
	final boolean announceUnlocks() {
		int[] flags = GameData.playerData.getFeatureUnlocks();
		int[] codes = { 0, 1, 2, 6, 0, 5, 4, 7 };
		for (int i = 1; i < Math.min(flags.length, codes.length); i++) {
			if (flags[i] == 1 && codes[i] != 0) {
				flags[i] = 2;
				SaveManager.save(GameData.playerData);
				busy = true;
				ColorBackdrop dialog = dim();
				Group panel = new Group();
				panel.addActor(new ImageActor(region("frame"), 424, 240, 4));
				panel.addActor(label("新系统开启！", 360, 170));
				panel.addActor(button("yes", 374, 300, "opened", new ExitDialogClick(this, codes[i], dialog, panel)));
				SoundPlayer.play("opensystem.ogg");
				LayerManager.addToLayer(Layer.top, dialog);
				LayerManager.addToLayer(Layer.top, panel);
				return true;
			}
		}
		return false;
	}

	/** The hall: head page, currency bar, mode buttons and bottom menu. */
	public final void restoreMenu() {
		pageIndex = 0;
		// the hall: the PK page's endless run is left (a story or tutorial run is not an endless one)
		endlessActive = false;
		buildMapPanel();
		buildShop();
		buildBottomBar();
		buildHeadPage();
	}

	/** Makes sure instance and the atlases exist, for callers that reach the menu before it shows. */
	public static void ensureInstance() {
		if (instance == null) instance = new GameContext();
		instance.ensureAssets();
	}

	private void ensureAssets() {
		if (gameAtlas != null) return;
		gameAtlas = atlas("game.pack");
		baseAtlas = atlas("bigMapBase.pack");
		uiAtlas = atlas("ui.pack");
		commonAtlas = atlas("public.pack");
		mainAtlas = atlas("main.pack");
		mainAtlas2 = atlas("main2.pack");
		buttonAtlas = atlas("anniu.pack");
		buttonAtlas2 = atlas("button2.pack");
		iconAtlas = atlas("icon.pack");
		iconAtlas2 = atlas("icon2.pack");
		itemAtlas = atlas("buyItem.pack");
		dialogAtlas = commonAtlas;
		altAtlas = atlas("alt.pack");
		statisticsAtlas = atlas("statistics.pack");
		medalAtlas = atlas("medal.pack");
		badgeAtlas = atlas("badge.pack");
		bgAtlas = atlas("stage.pack");
		levelSelectAtlas = atlas("bigMap.pack");
		panelAtlas = atlas("panel.pack");
		cardAtlas = atlas("card.pack");
		menuAtlas = atlas("menu.pack");
		helpFont = AssetLoader.getFont("tips.fnt");
		Colors.init(helpFont);
		levelUpEffect = new EffectFactory("UI_JinJie_DengJiDCBA.px", "particle.pack", 1, 5);
		dialogEffect = new EffectFactory("UI_juese_B.px", "particle.pack", 1, 1);
		starEffect = new EffectFactory("UI_juese_Z.px", "particle.pack", 1, 1);
		starEffectLeft = new EffectFactory("UI_jusebj.px", "particle.pack", 1, 1);
		upgradeEffect = new EffectFactory("ui_anniu_shengji.px", "particle.pack", 1, 1);
		upgradeYEffect = new EffectFactory("ui_anniu_jinjie.px", "particle.pack", 1, 1);
		chengjiuUnlockEffect = new EffectFactory("UI_JinJie_DianJi1.px", "particle.pack", 1, 1);
		boxOpenEffect = markerEffect = propBuyEffect = pkWinPopEffect = mapLock2Effect = anchorHelperI =
				popupButtonFactory = holyButtonFactory = hintFactoryChallenge = centerButton = tabBar = flyEffectFactory =
				hitEffectFactory = buttonFactory = levelUpEffect;
		effectsLoaded = true;
	}

	/** The atlas, loaded at once when the loading screen has not queued it. */
	static TextureAtlas atlas(String name) {
		return AssetLoader.loadAtlas(name);
	}

	/** Leaves the menu for the next screen (the battle, the loader back to the menu). */
	public final void goTo(BaseScreen next) {
		LayerManager.clearAll();
		changeScreen(next);
	}

	public final void hide() {
		LayerManager.clearLayer(Layer.top);
		dialogGroup = null;
	}

	/** Back from a panel to the hall (the currency bar's back button). */
	public static void onBack(GameContext screen) {
		SoundPlayer.play("u_cancel.ogg");
		backRequested = false;
		if (mapType == 1 && drawCount != 0) {
			// a stage panel goes back to the story map
			drawCount = 0;
			LayerManager.clearLayer(Layer.map);
			LayerManager.clearLayer(Layer.sprite);
			screen.showMainPanel();
			screen.buildMap();
			return;
		}
		if (screen.pageIndex == 3) {
			// the role screen closes itself first (BattleScene.hide)
			openPanelD(screen);
			badgeActor.addAction(Actions.sequence(Actions.delay(0.35f), Actions.run(() -> returnToMap(screen))));
			return;
		}
		returnToMap(screen);
	}

	/** The hall again; a dialog on the top layer stays over it. */
	public static void returnToMap(GameContext screen) {
		mapType = 0;
		drawCount = 0;
		LayerManager.clearLayer(Layer.map);
		LayerManager.clearLayer(Layer.sprite);
		screen.restoreMenu();
	}

	public static void closeScreen(GameContext screen) {
		LayerManager.clearLayer(Layer.top);
		screen.ignoreClick = false;
	}

	/** The current page rebuilt (after a popup or a slide); see ModeSwitchCallback. */
	public final void refreshView() {
		new ModeSwitchCallback(this).act(0, null);
	}

	public static void refreshPanels(GameContext screen) {
		screen.buildBottomBar();
		screen.refreshView();
	}

	/** Menu reset (the settings' reset button): every layer and the hall from scratch. */
	public final void restartMainScene() {
		LayerManager.clearAll();
		mapType = 0;
		drawCount = 0;
		dialogGroup = null;
		restoreMenu();
	}

	public final void resetStage() {
		drawCount = 0;
		LayerManager.clearAll();
		restoreMenu();
	}

	/** Restarts the menu on the given page. */
	public final void restart(int page) {
		LayerManager.clearAll();
		pageIndex = page;
		buildBottomBar();
		refreshView();
	}

	/** Starts a round of the current map type on the battle screen. */
	public static void resetRound() {
		SoundPlayer.play("u_btn_click.ogg");
		instance.goTo(GameMain.loadingScreen);
	}

	public static void autoStartBattle(GameContext screen, boolean animate) {
		if (drawCount == 0) drawCount = 1;
		mapType = 1;
		screen.goTo(GameMain.loadingScreen);
	}

	public static void toggleDebug(GameContext screen, boolean on) {
		DebugFlags.logEnabled = on;
	}

	public static void setGamePaused(GameContext screen, boolean paused) {
		screen.isPaused = paused;
		LayerManager.getLayer(Layer.map).setInputEnabled(!paused);
	}

	/** While a pet's card is open the map under it takes no touches; closing it passes false. */
	public static void setMapActive(GameContext screen, boolean cardOpen) {
		LayerManager.getLayer(Layer.map).setInputEnabled(!cardOpen);
	}

	public static void setBackdropVisible(GameContext screen, boolean visible) {
		if (screen.backdrop != null) screen.backdrop.setVisible(visible);
	}

	// ---- small builders

	/** A region of the menu's own atlas, else of the common one (both placeholders). */
	final TextureRegion region(String name) {
		TextureRegion r = menuAtlas == null ? null : menuAtlas.findRegion(name);
		return r != null ? r : commonAtlas.findRegion("011");
	}

	/** A named button whose listener is the project's ButtonListener. */
	final ButtonActor button(String region, float x, float y, String name, ButtonListener listener) {
		ButtonActor b = new ButtonActor(region(region), region(region), x, y, name, 0);
		if (listener != null) b.setListener(listener);
		b.setPressedScale(1.15f);
		return b;
	}

	/** A listener that clicks on press and runs the action on release. */
	static ButtonListener onClick(final Runnable action) {
		return new ButtonListener() {
			@Override
			public boolean onPress() {
				SoundPlayer.play("u_btn_click.ogg");
				return true;
			}

			@Override
			public void onRelease(InputEvent event) {
				action.run();
			}
		};
	}

	/** A named button for a panel-wide InputListener that reads the target's name. */
	final ButtonActor button(String region, float x, float y, String name) {
		return button(region, x, y, name, null);
	}

	static Label label(String text, float x, float y) {
		Label l = new Label(text, new LabelStyle(Colors.defaultFont, Color.WHITE));
		l.setPosition(x, y);
		l.setTouchable(Touchable.disabled);
		return l;
	}

	/** A full-screen dimming backdrop that takes the touches behind a dialog. */
	static ColorBackdrop dim() {
		ColorBackdrop b = new ColorBackdrop();
		b.setRect(0, 0, 848, 480);
		b.setColor(overlayColor);
		b.setTouchable(Touchable.enabled);
		return b;
	}

	/** A dialog on the top layer: backdrop, frame, title; dialogGroup holds it. */
	final ActorGroup dialog(String title) {
		closeDialog(this);
		ActorGroup g = new ActorGroup();
		g.addActor(dim());
		g.addActor(new ImageActor(region("frame"), 424, 240, 4));
		g.addActor(label(title, 200, 130));
		dialogGroup = g;
		LayerManager.addToLayer(Layer.top, g);
		return g;
	}

	/** Closes the dialog or guidance hint on the top layer. */
	public static void closeDialog(GameContext screen) {
		if (dialogGroup != null) {
			dialogGroup.remove();
			dialogGroup.clear();
			dialogGroup = null;
		}
	}

	/** A close button for a dialog (dialog() makes an ActorGroup; ClosePopupListener takes it off the top layer). */
	final void addClose(Group g, float x, float y) {
		g.addActor(button("close", x, y, "close", new ClosePopupListener(this, (ActorGroup) g)));
	}

	/** Slides an actor off by (dx, dy) over 0.3 s; the next page's callback clears it. */
	static void slide(Actor a, float dx, float dy) {
		if (a != null) a.addAction(Actions.moveBy(dx, dy, 0.3f, Interpolation.pow2In));
	}

	// ---- the hall: currency bar, head page, mode buttons, bottom menu

	/** The currency bar (badgeActor) on the ui layer: back, missions, energy, gold and diamonds. */
	public final void buildBottomBar() {
		cachedCoins = GameData.playerData.getCoins();
		cachedDiamonds = GameData.playerData.getDiamonds();
		badgeActor.remove();
		badgeActor.clear();
		badgeActor.setPosition(0, 0);
		ActorGroup bar = badgeActor;
		bar.addActor(new ImageActor(region("bar"), 0, 0, 0));
		bar.addActor(button("back", 4, 4, "back"));
		bar.addActor(button("mainQuset", 110, 4, "mainQuset"));
		// the missions' mark, shown while one waits to be claimed (MissionPanel, PanelToggleListener)
		missionHint = mainSprite = new ImageActor(region0("badge"), 206, 10, 4);
		missionHint.setTouchable(Touchable.disabled);
		missionHint.setVisible(false);
		bar.addActor(missionHint);
		uiGroup = bar;
		bar.addActor(new ImageActor(region("power"), 240, 6, 0));
		bar.addActor(label("" + GameData.playerData.getEnergy(), 284, 12));
		bar.addActor(button("add", 340, 4, "poweradd"));
		TextureRegion digits = commonAtlas.findRegion("12");
		bar.addActor(new ImageActor(region("gold"), 420, 6, 0));
		coinLabel = new DigitLabel(digits, 464, 14, 0, 0, cachedCoins);
		coinCounter = coinDisplay = goldLabel = coinBar = coinLabel;
		bar.addActor(coinLabel);
		bar.addActor(button("add", 580, 4, "goldadd"));
		bar.addActor(new ImageActor(region("diamond"), 640, 6, 0));
		diamondLabel = new DigitLabel(digits, 684, 14, 0, 0, cachedDiamonds);
		diamondCounter = diamondDisplay = diamondLabel;
		bar.addActor(diamondLabel);
		bar.addActor(button("add", 790, 4, "diamonddd"));
		bar.addListener(new ShopButtonListener2(this));
		LayerManager.addToLayer(Layer.ui, bar);
		// each page ends by rebuilding the bar: the shop strip is up while it has a parent
		isBuilt = pageGroup != null && pageGroup.hasParent();
	}

	/** Reads the saved currencies into the bar after a change made elsewhere. */
	public final void updateUi() {
		cachedCoins = GameData.playerData.getCoins();
		cachedDiamonds = GameData.playerData.getDiamonds();
		if (coinLabel != null) coinLabel.setValue(cachedCoins);
		if (diamondLabel != null) diamondLabel.setValue(cachedDiamonds);
	}

	public static void refreshHud(GameContext screen) {
		screen.updateUi();
		refreshBadges();
	}

	public static void buildBottomBanner() {
		instance.buildBottomBar();
	}

	private Group headCorner;

	/**
	 * The player's avatar, name and level at the top left. A tap on the avatar slides up the head
	 * page (TutorialAvatarStep): the profile, where the name is asked for (TutorialNameStep) and
	 * which slides down again on close (SlideDownListener).
	 */
	public final void buildHeadPage() {
		if (offGlThread(() -> buildHeadPage())) return;
		String name = GameData.playerData.getName();
		TextureRegion face = commonAtlas.findRegion(roleIconNames[GameData.playerData.getAvatarIndex() % roleIconNames.length]);
		if (headCorner != null) headCorner.remove();
		headCorner = new Group();
		headCorner.setPosition(0, 52);
		ButtonActor avatar = new ButtonActor(face, face, 8, 0, "avatar", 0);
		avatar.setListener(new TutorialAvatarStep(this));
		headCorner.addActor(avatar);
		headCorner.addActor(label(name.length() == 0 ? "---" : name, 80, 6));
		headCorner.addActor(label("Lv." + GameData.playerData.getLevel(), 80, 36));
		LayerManager.addToLayer(Layer.ui, headCorner);
		if (headPage != null) headPage.remove();
		headPage = new Group();
		headPage.setPosition(0, 480);
		headPage.addActor(dim());
		headPage.addActor(new ImageActor(region("frame"), 424, 240, 4));
		headPage.addActor(new ImageActor(face, 260, 200, 4));
		headPage.addActor(label(name.length() == 0 ? "---" : name, 330, 170));
		headPage.addActor(label("Lv." + GameData.playerData.getLevel() + "  VIP:" + (GameData.playerData.isVip() ? 1 : 0),
				330, 210));
		headPage.addActor(button("name", 330, 300, "name", new TutorialNameStep(this)));
		ButtonActor close = button("close", 600, 100, "headClose");
		close.addListener(new SlideDownListener(this));
		headPage.addActor(close);
		LayerManager.addToLayer(Layer.ui, headPage);
	}

	/** The mode buttons of the hall: story, endless, endless run and the quick start. */
	public final void buildMapPanel() {
		if (mapType == 1) {
			showMainPanel();
			buildMap();
			return;
		}
		if (mapType == 2) {
			buildRoomPanel();
			return;
		}
		Group g = new Group();
		g.addActor(new ImageActor(region("hall"), 0, 0, 0));
		g.addActor(button("story", 150, 240, "story", new StoryModeListener(this)));
		g.addActor(button("endless", 330, 240, "endless", new EndlessModeListener(this)));
		g.addActor(button("run", 510, 240, "run", new EndlessRunListener(this)));
		g.addActor(button("start", 330, 320, "start", new StartGameListener(this)));
		addChallengeEntrance(g);
		// the guidance's effects and delays run on the hall's group (rootGroup) too
		contentA = rootGroup = g;
		LayerManager.addToLayer(Layer.map, g);
	}

	/**
	 * The hall's challenge entrance, once the endless mode is open (as EndlessModeListener asks; the challenge's
	 * rooms have no gates of their own): its effects mark it (ButtonSizeCallback; leaving the hall for the story
	 * map, the endless page or a guidance step lets them go); a tap opens the challenge screen.
	 */
	private void addChallengeEntrance(Group hall) {
		if (GameData.playerData.getModeUnlocks()[7] == 0) return;
		ActorGroup entrance = new ActorGroup();
		ImageActor challenge = new ImageActor(statisticsAtlas.findRegion("1"), 620, 346, 0, true);
		challenge.setName("challenge");
		challenge.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlayer.play("gamestart.ogg");
				showChallengeScreen();
			}
		});
		entrance.addActor(challenge);
		entrance.addAction(ActionFactory.create(new ButtonSizeCallback(this, challenge, entrance)));
		hall.addActor(entrance);
	}

	/**
	 * The challenge screen over the hall (TutorialRoomClickListener): the endless run (room0), two rooms to come,
	 * the PK rooms (room4), the PK page (room5), the story map (room6) and close.
	 */
	final void showChallengeScreen() {
		Group panel = new Group();
		panel.addActor(dim());
		panel.addActor(new ImageActor(region("frame"), 424, 240, 4));
		String[] rooms = { "room0", "room1", "room2", "room4", "room5", "room6" };
		for (int i = 0; i < rooms.length; i++) {
			panel.addActor(button("rooms", 200 + i % 3 * 180, 180 + i / 3 * 100, rooms[i]));
			panel.addActor(label(rooms[i], 210 + i % 3 * 180, 224 + i / 3 * 100));
		}
		panel.addActor(button("close", 680, 80, "close"));
		panel.addListener(new TutorialRoomClickListener(this, panel));
		LayerManager.addToLayer(Layer.top, panel);
	}

	/** The hall's bottom menu (roles, pets, mounts, settings, packs, achievements, gifts, service) and side buttons. */
	public final void buildShop() {
		Group g = new Group();
		String[] names = { "character", "pet", "car", "set", "haohualibao", "achievement", "gift", "kefu" };
		for (int i = 0; i < names.length; i++) {
			g.addActor(button(names[i], 16 + i * 104, 432, names[i]));
		}
		giftCount = GameData.playerData.getGiftCount();
		giftCounter = new DigitLabel(commonAtlas.findRegion("12"), 16 + 6 * 104 + 80, 410, 0, 0, giftCount);
		giftCounter.setVisible(giftCount > 0);
		g.addActor(giftCounter);
		g.addListener(new MenuButtonListener(this));
		dropPanel = g;
		menuGroup2 = g;
		// the side column: VIP, shop, lucky wheel, rank list, activity value, activation code
		Group side = new Group();
		side.addActor(button("vip", 740, 80, "vip", new VipListener(this)));
		// the shop opens as the bar's diamond button opens it from the hall
		side.addActor(button("shop", 740, 130, "shopSide", onClick(() -> {
			hideCarPanel();
			openPanelA(this);
			badgeActor.addAction(Actions.sequence(Actions.delay(0.3f),
					ActionFactory.create(new DiamondPurchaseCallback(new ShopButtonListener2(this)))));
		})));
		side.addActor(button("wheel", 740, 180, "wheel", onClick(() -> openLuckyWheel())));
		side.addActor(button("rank", 740, 230, "rank", new RankPanelClickListener(this)));
		side.addActor(button("activity", 740, 280, "activity", new ActivityValueClickListener(this)));
		side.addActor(button("code", 740, 330, "code", new ActivationCodeClickListener(this)));
		sideGroup = side;
		shopButton = side;
		LayerManager.addToLayer(Layer.map, g);
		LayerManager.addToLayer(Layer.map, side);
		refreshBadges();
	}

	/** The lucky wheel (activity centre) slides up on the top layer. */
	final void openLuckyWheel() {
		LuckyWheelPanel panel = new LuckyWheelPanel();
		panel.setPosition(0, -400);
		panel.addAction(Actions.moveBy(0, 400, 0.3f, Interpolation.pow3Out));
		LayerManager.addToLayer(Layer.top, panel);
	}

	/** Puts a "!" badge on the achievement button while a medal reward waits to be claimed. */
	public static void refreshBadges() {
		GameContext s = instance;
		if (s == null || s.dropPanel == null) return;
		Actor old = s.dropPanel.findActor("achievementBadge");
		if (old != null) old.remove();
		// a medal reached since the hall last looked (in the hall or in a run): its toast in the hall
		int waiting = unclaimedRewards();
		if (com.pridanor.girlsfighting.core.BaseGame.getScreen() == s) {
			if (shownRewards >= 0 && waiting > shownRewards) showMedalToast();
			shownRewards = waiting;
		}
		if (waiting > 0) {
			ImageActor b = new ImageActor(region0("badge"), 5 * 104 + 90, 420, 4);
			b.setName("achievementBadge");
			b.setTouchable(Touchable.disabled);
			s.dropPanel.addActor(b);
		}
	}

	/** The medal rewards waiting at the last refreshBadges; -1 before the first. */
	private static int shownRewards = -1;

	/**
	 * "Achievement reached" on the most layer (lackTipGroup): the medal glows (ShowEffectCallback), fades in ten
	 * steps (FadeOutStep) and goes (RemoveOverlayListener).
	 */
	static void showMedalToast() {
		GameContext s = instance;
		if (lackTipGroup == null) lackTipGroup = new Group();
		// a toast cut short starts the next one opaque
		lackTipGroup.clearActions();
		lackTipGroup.clear();
		lackTipGroup.setColor(Color.WHITE);
		uiScale = 1;
		if (!lackTipGroup.hasParent()) LayerManager.addToLayer(Layer.most, lackTipGroup);
		ImageActor medal = new ImageActor(s.medalAtlas.findRegion("01"), 300, 180, 0);
		Label text = label("成就达成！", 360, 190);
		lackTipGroup.addActor(medal);
		lackTipGroup.addActor(text);
		SoundPlayer.play("opensystem.ogg");
		com.badlogic.gdx.scenes.scene2d.actions.SequenceAction steps = Actions.sequence(
				ActionFactory.create(new ShowEffectCallback(medal)), Actions.delay(1.5f));
		for (int i = 0; i < 10; i++) {
			steps.addAction(ActionFactory.create(new FadeOutStep(s)));
			steps.addAction(Actions.delay(0.05f));
		}
		steps.addAction(ActionFactory.create(new RemoveOverlayListener(s, medal, text)));
		lackTipGroup.addAction(steps);
	}

	static TextureRegion region0(String name) {
		return instance.region(name);
	}

	/** Medal rewards reached and not yet claimed. */
	static int unclaimedRewards() {
		int n = 0;
		for (int s : GameData.playerData.getRewardStates()) {
			if (s == 1) n++;
		}
		return n;
	}

	// ---- messages, toasts, spinner and tips

	/** A line of text that rises and fades on the most layer. */
	public static void showMessage(String text, BitmapFont font, Color color, float height) {
		if (offGlThread(() -> showMessage(text, font, color, height))) return;
		Label l = new Label(text, new LabelStyle(font != null ? font : Colors.defaultFont, color));
		l.setTouchable(Touchable.disabled);
		l.setPosition(424 - l.getPrefWidth() / 2, 240);
		l.addAction(Actions.sequence(Actions.moveBy(0, -height, 1.2f), Actions.fadeOut(0.4f), Actions.removeActor()));
		LayerManager.addToLayer(Layer.most, l);
	}

	private static Group spinner;

	/** A turning mark over a dimmed screen while a purchase or a request is under way. */
	public static void showSpinner() {
		// a purchase offered in a run may come before the menu was ever shown
		ensureInstance();
		hideSpinner();
		spinner = new Group();
		spinner.addActor(dim());
		ImageActor mark = new ImageActor(region0("spinner"), 424, 240, 4);
		mark.centerOrigin();
		mark.addAction(Actions.forever(Actions.rotateBy(-360, 1)));
		spinner.addActor(mark);
		LayerManager.addToLayer(Layer.most, spinner);
	}

	public static void hideSpinner() {
		if (offGlThread(() -> hideSpinner())) return;
		if (spinner != null) spinner.remove();
		spinner = null;
	}

	/** The tips: 0 customer service, 7 and 8 the locked endless modes, 9 the PK rules. */
	public final void showTipDialog(int tip) {
		String text;
		switch (tip) {
		case 7:
			text = "无尽跑酷将在通关第3关后开启";
			break;
		case 8:
			text = "无尽模式将在通关第11关后开启";
			break;
		case 9:
			text = "金币场、钻石场押注对战，胜者赢取奖励";
			break;
		default:
			text = "客服电话：000-55550100";
		}
		Group g = dialog(text);
		if (tip == 0) {
			g.addActor(button("call", 330, 290, "call", new ContactServiceClick(this)));
		}
		addClose(g, 600, 140);
	}

	// ---- page slide-outs: each moves the page's content off before the next page is built

	/** The hall's mode buttons (contentA) slide down. */
	public static void closePanel(GameContext screen) {
		slide(screen.contentA, 0, -480);
	}

	/** The hall's bottom menu and side column slide off (down and right: y points down). */
	public final void hideCarPanel() {
		slide(dropPanel, 0, 200);
		slide(sideGroup, 200, 0);
	}

	/** The story map's or stage panel's content slides off. */
	public final void hidePetPanel() {
		slide(carPanel, 0, -480);
		slide(bottomPanel2, 0, -480);
	}

	/** The shop strip slides off. */
	public final void hideOverlay() {
		slide(pageGroup, 0, -480);
	}

	/** Hall page (0): the mode buttons. */
	public static void openPanelA(GameContext screen) {
		closePanel(screen);
	}

	/** Story map page (1): the map or the stage panel. */
	public static void openPanelB(GameContext screen) {
		screen.hidePetPanel();
		closePanel(screen);
	}

	/** Mount page (2). */
	public static void openPanelC(GameContext screen) {
		slide(screen.contentPanel, 0, -480);
	}

	/** Role page (3): the role screen's own close, whose end lets the battle menu go (PetBattleHandler.onShow). */
	public static void openPanelD(GameContext screen) {
		((BattleScene) screen.contentPanel).hide();
	}

	/** PK page (9). */
	public static void openPanelE(GameContext screen) {
		slide(screen.contentLayer, 0, -480);
	}

	/** Rank page (11). */
	public static void openPanelF(GameContext screen) {
		slide(screen.contentLayer, 0, -480);
	}

	/** Pet page (4). */
	public final void slideOutPanels() {
		slide(contentPanel, 0, -480);
	}

	/** Page 5, a full-screen panel on the top layer. */
	public final void slideOutRight() {
		slide(contentLayer, 848, 0);
	}

	/** Settings page (8). */
	public final void slideOutLeft() {
		slide(settingsGroup, -848, 0);
	}

	/** Rooms page (10). */
	public final void slideOutPair() {
		slide(bottomPanel4, 0, -480);
	}

	public final void toggleMenu(boolean open) {
		if (dropPanel != null) dropPanel.addAction(Actions.moveTo(0, open ? 0 : 120, 0.2f));
	}

	// ---- pages reached from the hall's bottom menu (MenuButtonListener and its callbacks)

	/** Role page: the role screen on the map layer. */
	public static void setLayersVisible(GameContext screen, boolean fromBack) {
		screen.pageIndex = 3;
		backRequested = fromBack;
		BattleScene scene = new PetBattleHandler(screen, false, fromBack);
		// the role screen's own close (BattleScene.hide → onShow) takes it away as the battle menu
		screen.contentPanel = screen.battleMenu = scene;
		LayerManager.addToLayer(Layer.map, scene);
		screen.buildBottomBar();
	}

	/**
	 * While a window of the platform or the most layer covers the game, the map and ui layers take
	 * no touches; false (the window gone, skipIntro cleared beside it) gives them back.
	 */
	public static void setLayersVisible(boolean covered) {
		if (offGlThread(() -> setLayersVisible(covered))) return;
		LayerManager.getLayer(Layer.map).setInputEnabled(!covered);
		LayerManager.getLayer(Layer.ui).setInputEnabled(!covered);
	}

	/** Pet page: the carried pet and the owned eggs, with the two draws. */
	public static void buildMenu(GameContext screen, boolean animated) {
		screen.pageIndex = 4;
		screen.buildPetPage();
		screen.buildBottomBar();
	}

	/** Mount page: the mount screen on the map layer. */
	public static void refreshScreen(GameContext screen) {
		screen.pageIndex = 2;
		MapScene scene = new MapScene();
		screen.contentPanel = scene;
		LayerManager.addToLayer(Layer.map, scene);
		screen.buildBottomBar();
	}

	// ---- pets

	/** Pet ids drawn for gold, in order; the last one drawn takes the gold draw away. */
	private List<Integer> petPool(int kind) {
		List<Integer> pool = new ArrayList<Integer>();
		for (int id : kind == 1 ? primaryOrder : requiredIdsB) {
			if (GameData.playerData.getSlots().indexOf(id) == -1) pool.add(id);
		}
		return pool;
	}

	/** The pet page: owned pets in a strip, the egg with its two draws and the treasure button. */
	final void buildPetPage() {
		Group page = new Group();
		// the best pets first; the profile keeps that order, so "pet"+i, owned and the slot indexes agree
		Collections.sort(GameData.playerData.getSlots(), new PetComparator(this));
		ArrayList<Integer> pets = new ArrayList<Integer>(GameData.playerData.getSlots());
		ArrayList<Integer> owned = new ArrayList<Integer>(GameData.playerData.getSlots());
		ArrayList<Integer> pool = new ArrayList<Integer>(petPool(1));
		pool.addAll(petPool(0));
		Group strip = new Group();
		petCards = new ArrayList<ImageActor>();
		// over each card the switch that picks its slot for the run; the highlight marks the picked one
		highlightImage = selectionEffect = new ImageActor(region("select"), 0, 344, 0);
		highlightImage.setVisible(false);
		strip.addActor(highlightImage);
		for (int i = 0; i < pets.size(); i++) {
			ImageActor card = new ImageActor(commonAtlas.findRegion(roleIconNames[pets.get(i) % roleIconNames.length]), i * 86 + 60, 340, 0,
					true);
			card.setName("pet" + i);
			strip.addActor(card);
			petCards.add(card);
			int slot = ((PetInfo) GameData.pets.get(pets.get(i))).getSlot();
			boolean picked = GameData.playerData.hasSelection() && GameData.playerData.getSelected() == slot;
			ImageActor pick = new ImageActor(picked ? gameAtlas.findRegion("063") : uiAtlas.findRegion("r083"), i * 86 + 58, 296, 0, true);
			pick.addListener(new SelectionToggleListener(this, pick, slot));
			strip.addActor(pick);
			if (picked) {
				highlightImage.setPosition(i * 86 + 90, 344);
				highlightImage.setVisible(true);
			}
		}
		strip.addListener(new ScrollDragListener(this));
		panelThree = strip;
		page.addActor(strip);
		lockIcon = new ImageActor(region("select"), 0, 338, 0);
		lockIcon.setName("");
		lockIcon.setVisible(false);
		page.addActor(lockIcon);
		Group egg = new Group();
		egg.setBounds(560, 200, 160, 160);
		egg.addActor(new ImageActor(region("egg"), 0, 0, 0));
		shopButton = egg;
		page.addActor(egg);
		ButtonActor buy1 = button("buyPet1", 520, 424, "buyPet1");
		ButtonActor buy2 = button("buyPet2", 660, 424, "buyPet2");
		bottomLayer = page;
		if (!petPool(1).isEmpty()) page.addActor(buy1);
		if (!petPool(0).isEmpty()) page.addActor(buy2);
		page.addActor(button("xunbao", 40, 424, "xunbao"));
		Group detail = new Group();
		contentGroup = detail;
		page.addActor(detail);
		page.addListener(new PetSlotTouchListener(this, pets, owned, buy1, buy2, pool));
		// the guidance after a stage clear slides this page out (bottomPanel2) before the hall
		contentPanel = bottomPanel2 = page;
		// the sprite layer: a pet's card closing clears the map layer (ConfirmDialogListener)
		LayerManager.addToLayer(Layer.sprite, page);
	}

	/** Draws a pet of the gold (1) or diamond (0) pool; a pool's last id comes last. */
	public static int rollPet(GameContext screen, int kind) {
		List<Integer> pool = screen.petPool(kind);
		if (pool.isEmpty()) return kind == 1 ? screen.primaryOrder[0] : screen.requiredIdsB[0];
		if (pool.size() == 1) return pool.get(0);
		return pool.get(RandomUtil.randomInt(0, pool.size() - 2));
	}

	/** Adds the drawn pet to the profile and shows it; reveal plays its card over the page. */
	public static void placePet(GameContext screen, int petId, boolean reveal) {
		if (GameData.playerData.getSlots().indexOf(petId) == -1) GameData.playerData.addUnlockedItem(petId);
		if (reveal) {
			showMessage("获得" + GameData.pets.get(petId).getName() + "!", Colors.defaultFont, Color.WHITE, 60);
			LayerManager.clearLayer(Layer.sprite);
			screen.buildPetPage();
		}
	}

	/** Shows the pet's card; owned pets can be carried into the run. */
	public static void openPetDialog(GameContext screen, Integer petId, boolean owned) {
		Group detail = new Group();
		detail.setPosition(0, -480);
		ColorBackdrop content = dim();
		detail.addActor(content);
		detail.addActor(new ImageActor(screen.region("frame"), 424, 240, 4));
		detail.addActor(label(GameData.pets.get(petId).getName(), 330, 140));
		if (owned) detail.addActor(screen.button("yes", 300, 300, "yes"));
		if (owned) {
			// letting the pet go: SlotSelectListener takes its slot away, ConfirmDialogListener closes the card
			ButtonActor delete = screen.button("delete", 580, 300, "delete");
			delete.addListener(new SlotSelectListener(screen, screen.lockIcon, screen.petCards,
					GameData.playerData.getSlots().indexOf(petId), (Group) screen.panelThree));
			detail.addActor(delete);
		}
		detail.addActor(screen.button("no", 440, 300, "no"));
		detail.addListener(new ConfirmDialogListener(screen, petId, "pet" + GameData.playerData.getSlots().indexOf(petId),
				content));
		detail.addAction(Actions.moveTo(0, 0, 0.3f, Interpolation.pow5Out));
		screen.detailGroup = detail;
		LayerManager.addToLayer(Layer.top, detail);
		setMapActive(screen, true);
	}

	public static void refreshPet(GameContext screen, int index) {
		GameData.playerData.setPetIndex(index);
		SaveManager.save(GameData.playerData);
	}

	/** The strip again after a slot was removed. */
	public final void refreshSlots(Group group) {
		group.clear();
		LayerManager.clearLayer(Layer.sprite);
		buildPetPage();
	}

	public static void updateHeroState(GameContext screen, int pet, boolean carried) {
		placePet(screen, pet, false);
		GameData.playerData.setPendingPet(pet);
		GameData.playerData.setPetSelected(carried);
		SaveManager.save(GameData.playerData);
	}

	/** The guided draw's egg, over the map and sprite layers the draw clears (TutorialPetDrawCallback). */
	public static void prepareTutorialPet(GameContext screen) {
		Group egg = new Group();
		egg.setBounds(560, 200, 160, 160);
		egg.addActor(new ImageActor(screen.region("egg"), 0, 0, 0));
		screen.shopButton = egg;
		LayerManager.addToLayer(Layer.particle, egg);
	}

	public static boolean allPetsUnlocked() {
		for (int id : instance.primaryOrder) {
			if (GameData.playerData.getSlots().indexOf(id) == -1) return false;
		}
		return true;
	}

	/** The pet feature opened: a player without a pet is led to a free first draw (TutorialPet*), else to the pet page. */
	public static void showPetPanel(GameContext screen) {
		LayerManager.clearLayer(Layer.map);
		LayerManager.clearLayer(Layer.sprite);
		if (!GameData.playerData.getSlots().isEmpty()) {
			buildMenu(screen, true);
			return;
		}
		screen.restoreMenu();
		BlendGroup marker = new BlendGroup();
		LayerManager.addToLayer(Layer.most, marker);
		screen.popupButton = screen.popupButtonFactory.spawn(170, 452, marker);
		showPopupAt(screen.uiAtlas, "028", 170, 400, new TutorialPetButtonListener(screen, marker));
	}

	// ---- shop, shortages and real-money offers

	/** Opens the shop strip on energy (2), gold (0) or diamonds (1). */
	public static void selectMapType(GameContext screen, int section) {
		screen.buildShopStrip();
		screen.pageGroup.setPosition(section == 2 ? 0 : section == 0 ? -390 : -780, 0);
		screen.buildBottomBar();
	}

	/** The shop from a stage panel: the same strip, on diamonds. */
	public static void openRoom(GameContext screen, int section) {
		selectMapType(screen, 1);
	}

	/** Twelve entries "yes0".."yes11" in a strip that scrolls sideways; ShopButtonListener buys. */
	final void buildShopStrip() {
		Group strip = new Group();
		String[] order = { "yes1", "yes2", "yes3", "yes4", "yes0", "yes5", "yes6", "yes7", "yes8", "yes9", "yes10",
				"yes11" };
		for (int i = 0; i < order.length; i++) {
			strip.addActor(button(order[i], 20 + i * 195, 220, order[i]));
		}
		strip.addListener(new StripDragListener(this));
		strip.addListener(new ShopButtonListener(this));
		pageGroup = strip;
		LayerManager.addToLayer(Layer.map, strip);
	}

	/** Asks before a real-money purchase of the given item; "yes" starts it. */
	public final void showWantToOpenOtherShopPopup(int item) {
		paySource = pageIndex;
		Group g = dialog("是否购买该礼包？");
		Group buttons = new Group();
		buttons.addActor(button("yes", 300, 300, "yes"));
		buttons.addActor(button("no", 440, 300, "no"));
		buttons.addListener(new ItemTouchListener(this, g, item));
		g.addActor(buttons);
	}

	/** A pack bought through the billing flow, where the alternate flow applies. */
	public static void buyPack(GameContext screen, int item) {
		ShopPurchase.startPurchase(item);
	}

	/** Gold (0) or diamonds (1) short: a message, and a dialog leading to the matching shop. */
	public final void showInsufficientFunds(int currency) {
		showMessage(currency == 0 ? "金币不足！~" : "钻石不足！~", Colors.message, Color.WHITE, 60);
		final GameContext screen = this;
		Group g = dialog(currency == 0 ? "金币不足，是否前往购买？" : "钻石不足，是否前往充值？");
		// gold: the direct exchange (ExchangeListener → showExtraPanel), the gold shop strip
		g.addActor(button("yes", 300, 300, "yes", currency == 0 ? new ExchangeListener(this) : onClick(() -> {
			closeDialog(screen);
			LayerManager.clearLayer(Layer.map);
			LayerManager.clearLayer(Layer.sprite);
			selectMapType(screen, 1);
		})));
		addClose(g, 440, 300);
	}

	/** The "direct exchange" (直接兑换): the gold shop strip instead of what was up. */
	public static void showExtraPanel() {
		LayerManager.clearLayer(Layer.top);
		LayerManager.clearLayer(Layer.map);
		LayerManager.clearLayer(Layer.sprite);
		selectMapType(instance, 0);
	}

	/** A role bought on the role screen: the panels it covered are let go. */
	public final void releasePanels() {
		closeDialog(this);
		remainingTickets = 0;
		updateUi();
	}

	/** Pays a role's price in coins; the caller has checked the balance and unlocks the role. */
	public final void purchase(MonsterState monster) {
		GameData.playerData.setCoins(GameData.playerData.getCoins() - monster.getBaseStatA());
		applyReward(8, monster.getBaseStatA());
		updateUi();
	}

	/** A granted item: currencies read back, the bar rebuilt. */
	public final void refreshAfterPurchase(boolean rebuild) {
		updateUi();
		if (rebuild) buildBottomBar();
	}

	/** The reveal after a mount was bought or granted. */
	public final void showHeroReveal(LevelConfig config) {
		reveal("获得新坐骑!");
	}

	/** The reveal after a role was bought or granted. */
	public final void showLuckyReveal(MonsterState monster) {
		reveal("获得新角色!");
	}

	/** A pet or role handed out as a reward. */
	public final void onRoleUnlocked(int pet, boolean reveal) {
		if (reveal) reveal("获得" + GameData.pets.get(pet).getName() + "!");
		updateUi();
	}

	private void reveal(String text) {
		SoundPlayer.play("gongxinin.ogg");
		Group g = dialog(text);
		g.addActor(new ImageActor(region("reveal"), 424, 230, 4));
		addClose(g, 600, 140);
		updateUi();
	}

	/** A billing item offered again after a popup closed: it goes through the purchase. */
	public static void grantReward(GameContext screen, int item, boolean rebuild) {
		ShopPurchase.startPurchase(item);
		screen.refreshAfterPurchase(rebuild);
	}

	// ---- VIP

	/** The VIP panel: buy VIP (billing item 32) or, as VIP, take the daily reward. */
	public static void showShop() {
		GameContext s = instance;
		Group g = s.dialog(GameData.playerData.isVip() ? "VIP每日奖励" : "开通VIP：每日领取钻石、金币、护盾");
		menuGroup = g;
		if (GameData.playerData.isVip()) {
			ButtonActor daily = s.button("get", 330, 300, "daily");
			// the first claim also gives role 42 and shows the claimed button (BossRewardListener)
			ButtonActor got = s.button("got", 329, 397, "got");
			got.setVisible(false);
			boolean first = !GameData.playerData.isVipRewardClaimed() && GameData.playerData.getOwnedRoles().indexOf(42) == -1;
			daily.setListener(first ? new BossRewardListener(daily, got) : new VipDailyRewardListener(s, daily));
			g.addActor(daily);
			g.addActor(got);
		} else {
			g.addActor(s.button("buy", 300, 300, "buy", new BuyVipConfirmListener()));
			g.addActor(s.button("no", 440, 300, "no", new BuyVipCancelListener()));
		}
		s.addClose(g, 600, 140);
	}

	// ---- settings and gift packs (page 8)

	/** The settings page (8): the toggles, the reset, the tutorial again, and the gift packs on offer. */
	public static void showGiftPopup(GameContext screen, boolean animated) {
		screen.showSettings(animated);
	}

	final void showSettings(boolean animated) {
		pageIndex = 8;
		closeDialog(this);
		ColorBackdrop panel = dim();
		LayerManager.addToLayer(Layer.map, panel);
		Group g = new Group();
		g.addActor(new ImageActor(region("frame"), 424, 220, 4));
		ImageActor[] images = new ImageActor[6];
		ButtonActor[] toggles = new ButtonActor[4];
		String[] names = { "button1", "button2", "button3", "button4" };
		boolean[] on = { GameData.playerData.isMusicOn(), GameData.playerData.isSoundOn(),
				GameData.playerData.isSmoothMode(), GameData.playerData.isShowButtons() };
		// where SettingsToggleListener puts each switch's image and knob, off and on (music, sound,
		// smooth mode, buttons shown)
		float[][] at = { { 235, 310, 199, 276, 238, 231 }, { 235, 310, 199, 276, 155, 149 },
				{ 505, 582, 470, 547, 238, 231 }, { 505, 582, 470, 547, 155, 149 } };
		for (int i = 0; i < 4; i++) {
			float[] a = at[i];
			images[i] = new ImageActor(mainAtlas.findRegion(on[i] ? "022" : "021"), on[i] ? a[1] : a[0], a[4], 0);
			toggles[i] = button("knob", on[i] ? a[3] : a[2], a[5], names[i]);
			g.addActor(images[i]);
			g.addActor(toggles[i]);
		}
		boolean right = GameData.playerData.isJumpRight();
		images[4] = new ImageActor(mainAtlas.findRegion(right ? "023" : "024"), 300, 300, 0);
		images[5] = new ImageActor(mainAtlas.findRegion(right ? "024" : "023"), 400, 300, 0);
		g.addActor(images[4]);
		g.addActor(images[5]);
		g.addActor(button("caozuo", 330, 350, "caozuo"));
		g.addActor(button("yes", 620, 120, "yes"));
		g.addListener(new SettingsToggleListener(this, images[0], toggles[0], images[1], toggles[1], images[2],
				toggles[2], images[3], toggles[3], images[4], images[5], panel));
		// the gift packs under the settings
		ActorGroup packs = new ActorGroup();
		packs.addActor(button("trial", 150, 60, "trial", offer(0)));
		packs.addActor(button("newbie", 290, 60, "newbie", offer(1)));
		packs.addActor(button("fengzhizi", 430, 60, "fengzhizi", offer(2)));
		packs.addActor(button("huya", 570, 60, "huya", offer(3)));
		packs.addActor(button("hanbao", 150, 400, "hanbao", offer(4)));
		packs.addActor(button("aoteman", 290, 400, "aoteman", offer(5)));
		packs.addActor(button("zuoqi", 710, 400, "zuoqi", offer(6)));
		packs.addActor(button("reset", 570, 400, "reset"));
		packs.findActor("reset").addListener(new ResetListener(this));
		packs.addActor(button("teach", 450, 400, "teach"));
		packs.addListener(new ButtonClickListener(this, packs));
		g.addActor(packs);
		settingsGroup = g;
		if (animated) {
			g.setPosition(0, -480);
			g.addAction(Actions.moveTo(0, 0, 0.3f, Interpolation.pow3Out));
		}
		LayerManager.addToLayer(Layer.map, g);
		buildBottomBar();
	}

	/** A gift pack offered by itself (a shortage, a start with the offers on, the daily check). */
	public final void showGiftPopup(boolean animated) {
		showPackOffer(GameData.playerData.isCharmPackBought() ? 4 : 3);
	}

	/**
	 * A gift pack's offer: 0 trial, 1 newbie, 2 风之子, 3 虎牙妹妹, 4 瀚堡宝, 5 奥特曼 (every role), 6 坐骑 (every mount). Its buy listener starts
	 * the purchase; its cancel listener slides it off and takes it away the way each expects.
	 */
	final void showPackOffer(int kind) {
		ActorGroup panel = new ActorGroup();
		ColorBackdrop fade = dim();
		panel.addActor(new ImageActor(region("frame"), 424, 240, 4));
		String[] titles = { "体验礼包", "新手礼包", "风之子礼包", "虎牙妹妹礼包", "瀚堡宝礼包", "奥特曼大礼包", "坐骑大礼包" };
		panel.addActor(label(titles[kind], 360, 130));
		ButtonListener buy, cancel;
		switch (kind) {
		case 0:
			buy = new TrialGiftConfirmListener(this, true);
			cancel = new TrialGiftCancelListener(this, fade, panel);
			break;
		case 1:
			buy = new NewbieGiftConfirmListener(this);
			cancel = new NewbieGiftCancelListener(this, fade, panel);
			break;
		case 2:
			buy = new GiftConfirmListener(this);
			cancel = new GiftCancelListener(this, panel);
			break;
		case 3:
			buy = new BuyGiftPackListener(this);
			cancel = new CancelGiftPackListener(this, panel);
			break;
		case 5:
		case 6:
			// bought, or closed by the buy button once all is had
			buy = kind == 5 ? new TutorialDrawAction(this) : new ConditionalOpenListener(this);
			cancel = new TutorialCloseAction(this);
			break;
		default:
			buy = new BuyTreasurePackListener(this);
			cancel = new CancelTreasurePackListener(this, panel);
		}
		ButtonActor buyButton = button("buy", 300, 300, "buy", buy);
		panel.addActor(buyButton);
		// with the offers on (autoShowOn) the buy button gets its sale tag; cancel stays above it
		com.pridanor.girlsfighting.sales.SalesHintBuilder.addSalesHint(panel, buy, buyButton);
		panel.addActor(button("no", 440, 300, "no", cancel));
		if (kind < 2) {
			LayerManager.addToLayer(Layer.top, fade);
			LayerManager.addToLayer(Layer.top, panel);
			return;
		}
		// the others close through the screen's backdrop: the dim and the offer in one group
		Group whole = new Group();
		whole.addActor(fade);
		whole.addActor(panel);
		backdrop = whole;
		if (kind > 4) topPanel = dialogGroup = whole;
		LayerManager.addToLayer(kind == 3 ? Layer.most : Layer.top, whole);
	}

	/** A settings button that opens one of the offers. */
	private ButtonListener offer(final int kind) {
		return onClick(() -> showPackOffer(kind));
	}

	public final void setGiftButtonVisible(boolean visible) {
		if (dropPanel != null && dropPanel.findActor("gift") != null) dropPanel.findActor("gift").setVisible(visible);
	}

	// ---- gift box (page of the "gift" button) and the daily gift

	/**
	 * The daily gift, once a day: taking it (GiftPurchaseListener) is the day's check
	 * (LuckyDrawListener), which hides the gift button until the next day.
	 */
	public static void showBuildPanel(GameContext screen, boolean animated) {
		screen.pageIndex = 7;
		Group page = new Group();
		page.addActor(label("今日礼包已领取", 360, 220));
		screen.contentPanel = page;
		LayerManager.addToLayer(Layer.map, page);
		screen.buildBottomBar();
		if (!GameData.playerData.isDailyGiftDue()) return;
		ActorGroup panel = new ActorGroup();
		ColorBackdrop fade = dim();
		panel.addActor(new ImageActor(screen.region("frame"), 424, 240, 4));
		panel.addActor(label("每日礼包：1888金币、20钻石、1护盾、1死亡冲刺", 250, 170));
		ButtonActor take = screen.button("daily", 374, 300, "daily", new GiftPurchaseListener(screen, panel, fade));
		take.addListener(new LuckyDrawListener(screen));
		panel.addActor(take);
		LayerManager.addToLayer(Layer.top, fade);
		LayerManager.addToLayer(Layer.top, panel);
	}

	/** The gift box: shake it open for a random reward; the profile's gift count pays for it. */
	public static void openTreasure(GameContext screen, boolean onMainScreen) {
		// each box opened is one of the profile's gift boxes (GiftClaimListener counts it down)
		screen.giftCount = GameData.playerData.getGiftCount();
		if (screen.giftCount <= 0) {
			showMessage("没有可以打开的礼盒", Colors.message, Color.WHITE, 60);
			return;
		}
		// the hall's gift button cleared the map layer: the hall again under the box
		if (onMainScreen && mapType == 0) screen.restoreMenu();
		Group layer = new Group();
		layer.addActor(dim());
		ImageActor box = new ImageActor(screen.region("box"), 424, 240, 4);
		box.centerOrigin();
		layer.addActor(box);
		ImageActor hint = new ImageActor(screen.region("tap"), 424, 360, 4);
		layer.addActor(hint);
		ButtonActor open = screen.button("open", 370, 380, "open");
		String[] names = { "giftGold", "giftShield", "giftRelay", "giftOpenFly", "giftSoul" };
		// the counts GiftRewardCallback draws one of for the kind it draws (gold is a fixed 1000)
		int[] counts = { 1, 2, 3 };
		open.setListener(new GiftBoxTapListener(screen, box, layer, open, hint, names, counts, onMainScreen));
		layer.addActor(open);
		dialogGroup = layer;
		LayerManager.addToLayer(Layer.top, layer);
	}

	/** The pet page's treasure button: one draw for 30 diamonds or ten for 270 (TreasureDialogListener). */
	public static void openTreasure(GameContext screen) {
		ActorGroup layer = new ActorGroup();
		layer.addActor(dim());
		layer.addActor(new ImageActor(screen.region("frame"), 424, 240, 4));
		layer.addActor(label("寻宝：一次30钻石，十次270钻石", 300, 170));
		layer.addActor(screen.button("xunbao1", 250, 300, "one"));
		layer.addActor(screen.button("xunbao2", 380, 300, "ten"));
		layer.addActor(screen.button("no", 510, 300, "no"));
		layer.addListener(new TreasureDialogListener(screen, layer));
		LayerManager.addToLayer(Layer.top, layer);
	}

	/** The fifth stage's reward: one more gift box, up to the most the profile keeps. */
	public final void claimDailyReward() {
		GameData.playerData.setGiftCount(Math.min(GameData.playerData.getMaxCount(),
				GameData.playerData.getGiftCount() + 1));
		SaveManager.save(GameData.playerData);
	}

	/** The bonus of the fifth stage's reward: 100 gold. */
	public static void grantBonus(GameContext screen) {
		GameData.playerData.setCoins(GameData.playerData.getCoins() + 100);
		screen.updateUi();
	}

	// ---- treasure hunt (寻宝)

	/** The treasure page: one draw for 30 diamonds or ten for 270. */
	public final void openTreasureScreen() {
		Group page = new Group();
		page.addActor(new ImageActor(region("treasure"), 424, 220, 4));
		page.addActor(button("xunbao1", 250, 360, "xunbao1"));
		page.addActor(button("xunbao2", 470, 360, "xunbao2"));
		page.addListener(new TreasureBuyListener(this));
		contentPanel = page;
		LayerManager.addToLayer(Layer.map, page);
		buildBottomBar();
	}

	/** Treasure rewards: gold, shields, relays, opening sprints and souls. */
	private static final String[] TREASURE = { "giftGold", "giftShield", "giftRelay", "giftOpenFly", "giftSoul" };

	public final void rollTreasureOnce() {
		rollTreasure(1);
	}

	public final void rollTreasureTen() {
		rollTreasure(10);
	}

	/** Shows the drawn items in a row; each flies to the bar and is granted (ChoiceCallback). */
	final void rollTreasure(int draws) {
		SoundPlayer.play("gongxinin.ogg");
		Group g = dialog("恭喜获得");
		for (int i = 0; i < draws; i++) {
			String kind = TREASURE[RandomUtil.randomInt(0, TREASURE.length - 1)];
			int count = kind.equals("giftGold") ? 500 * RandomUtil.randomInt(1, 4) : RandomUtil.randomInt(1, 3);
			ImageActor item = new ImageActor(commonAtlas.findRegion(kind.equals("giftGold") ? "016" : kind), 150 + (i % 5) * 110, 120 + (i / 5) * 100, 0);
			item.setName(kind);
			DigitLabel entry = new DigitLabel(commonAtlas.findRegion("12"), 150 + (i % 5) * 110, 210 + (i / 5) * 100, 0, 0,
					count);
			g.addActor(item);
			g.addActor(entry);
			item.addAction(Actions.sequence(Actions.delay(0.5f + i * 0.1f),
					ActionFactory.create(new ChoiceCallback(this, false, item, entry))));
		}
		addClose(g, 600, 140);
		applyReward(11, draws);
	}

	/** Grants a shown item by its name and flies it to the currency bar. */
	public final void collectItem(ImageActor item, DigitLabel entry) {
		grantItem(item.getName(), entry.getValue());
		item.addAction(Actions.sequence(Actions.moveTo(460, 10, 0.4f), Actions.removeActor()));
		updateUi();
		SaveManager.save(GameData.playerData);
	}

	/** Counts collected items for the collection missions. */
	public final void addItemCount(int count) {
		GameData.playerData.getCollectedCounts()[0] += count;
	}

	/** The first draw's guidance instead of the reward flight. */
	public final void showTutorialA() {
		showMessage("点击领取奖励", Colors.tip, Color.WHITE, 60);
	}

	/** One reward by the names of the gift box and treasure icons. */
	static void grantItem(String kind, int count) {
		com.pridanor.girlsfighting.battle.gamedata.PlayerData p = GameData.playerData;
		if (kind.equals("giftGold")) p.setCoins(p.getCoins() + count);
		else if (kind.equals("giftShield")) p.setShields(p.getShields() + count);
		else if (kind.equals("giftRelay")) p.setRelayCount(p.getRelayCount() + count);
		else if (kind.equals("giftOpenFly")) p.setOpenFlyCount(p.getOpenFlyCount() + count);
		else if (kind.equals("giftSoul")) p.setSoulCount(p.getSoulCount() + count);
		else if (kind.equals("diamond")) p.setDiamonds(p.getDiamonds() + count);
	}

	// ---- story map and stage panel

	/** The story map is the page; the map itself is built by buildMap. */
	public final void showMainPanel() {
		pageIndex = 1;
		mapType = 1;
		drawCount = 0;
	}

	/**
	 * The story map: 51 stages along a map three screens wide that is dragged sideways
	 * (BackgroundDragListener moves its layers), a lock on each chapter not yet unlocked, and the
	 * mount, role, pet and treasure buttons.
	 */
	public final void buildMap() {
		awardStates = GameData.playerData.getUnlockedLevels();
		Group root = new Group();
		root.setSize(848, 480);
		Actor bounds = new Actor();
		bounds.setSize(848 * 3, 480);
		mapBounds = bounds;
		ImageActor background = new ImageActor(region("hall"), 0, 0, 0, true);
		background.setSize(848 + (bounds.getWidth() - 848) * 0.149761f, 480);
		backgroundLayer = background;
		Group paths = new Group(), slots = new Group(), decor = new Group(), labels = new Group(), locks = new Group();
		contentB = paths;
		contentC = locks;
		contentD = decor;
		contentE = labels;
		// The drag's layer takes the touches on the whole map (its stages and locks too) and moves with them.
		contentA = slots;
		slots.setSize(bounds.getWidth(), 480);
		lockIcon = null;
		for (int slot = 1; slot <= 51; slot++) {
			float x = 40 + (slot - 1) * 48, y = 270 - (slot - 1) % 2 * 90;
			boolean open = awardStates[slot - 1] == 1;
			ImageActor stage = new ImageActor(region(open ? "stage" : "stageLocked"), x, y, 0, true);
			stage.setName("stage" + slot);
			if (open) {
				stage.addListener(new StageTouchListener(this, slot));
			} else {
				stage.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						if (!pendingRefresh) showMessage("请先通过上一关", Colors.message, Color.WHITE, 60);
					}
				});
			}
			slots.addActor(stage);
			labels.addActor(label("" + slot, x + 16, y + 10));
			int chapter = (slot - 1) / 10;
			if ((slot - 1) % 10 == 0 && chapter > 0 && GameData.playerData.getChapterUnlocks()[chapter] == 0) {
				ImageActor lock = new ImageActor(region("badge"), x + 40, y, 4);
				if (lockIcon == null) {
					// the first locked chapter: its lock and glow go when it is unlocked
					lockIcon = lock;
					Group first = new Group();
					first.addActor(lock);
					lockGroup = first;
					slots.addActor(first);
					ImageActor glow = new ImageActor(region("select"), x - 12, y - 20, 0);
					big2SEffect = glow;
					decor.addActor(glow);
				} else {
					slots.addActor(lock);
				}
			}
		}
		root.addActor(background);
		root.addActor(paths);
		root.addActor(decor);
		root.addActor(slots);
		root.addActor(labels);
		root.addActor(locks);
		contentA.addListener(new BackgroundDragListener(this));
		Group buttons = new Group();
		buttons.addActor(button("sit", 40, 420, "sit"));
		buttons.addActor(button("role", 180, 420, "role"));
		buttons.addActor(button("pet", 320, 420, "pet"));
		buttons.addActor(button("xunbao", 460, 420, "xunbao"));
		buttons.addListener(new MenuButtonListener2(this));
		carPanel = buttons;
		LayerManager.addToLayer(Layer.map, root);
		LayerManager.addToLayer(Layer.map, buttons);
	}

	/** The stage select button of the hall: the story map. */
	public final void openStageSelect() {
		LayerManager.clearLayer(Layer.map);
		showMainPanel();
		buildMap();
		buildBottomBar();
	}

	/** A tapped stage: its panel (locked stages have no StageTouchListener). */
	public final void selectStage(int slot) {
		LayerManager.clearLayer(Layer.sprite);
		applyDrawCount(this, slot);
	}

	/** Closes the map behind a stage panel. */
	public final void closePanels() {
		if (contentC != null) slide(contentC.getParent(), 0, -480);
		slide(carPanel, 0, -480);
	}

	public final void closeStagePanel() {
		slide(bottomPanel2, 0, -480);
	}

	/** The stage panel: the pre-run items with their counts, the packs, the shop and "begin". */
	public static void applyDrawCount(GameContext screen, int stage) {
		drawCount = stage;
		mapType = 1;
		screen.pageIndex = 1;
		ActorGroup panel = new ActorGroup();
		panel.addActor(new ImageActor(screen.region("frame"), 424, 230, 4));
		panel.addActor(label("第" + stage + "关", 380, 56));
		panel.addActor(screen.button("buy1", 200, 320, "buy1"));
		panel.addActor(screen.button("libao1", 200, 380, "libao1"));
		panel.addActor(screen.button("libao2", 340, 380, "libao2"));
		panel.addActor(screen.button("shop", 480, 380, "shop"));
		panel.addActor(screen.button("begin", 620, 380, "begin"));
		addItemsRow(screen, panel);
		screen.bottomPanel2 = panel;
		LayerManager.addToLayer(Layer.map, panel);
	}

	/**
	 * The pre-run items with their counts and buy buttons, sold by MenuButtonListener3: on a story stage
	 * (map type 1) the opening sprint's button offers the lower difficulty instead, on a room's panel it
	 * sells the sprint.
	 */
	static void addItemsRow(GameContext screen, ActorGroup panel) {
		TextureRegion digits = commonAtlas.findRegion("12");
		com.pridanor.girlsfighting.battle.gamedata.PlayerData p = GameData.playerData;
		String[] buys = { "buy6", "buy3", "buy4", "buy5" };
		int[] counts = { p.getItemCountD(), p.getItemCountA(), p.getItemCountB(), p.getItemCountC() };
		DigitLabel[] labels = new DigitLabel[4];
		ImageActor[] icons = new ImageActor[4];
		for (int i = 0; i < 4; i++) {
			float y = 80 + i * 74;
			icons[i] = new ImageActor(screen.region("item"), 380, y + 2, 0);
			labels[i] = new DigitLabel(digits, 420, y + 10, 0, 0, counts[i]);
			icons[i].setVisible(counts[i] > 0);
			labels[i].setVisible(counts[i] > 0);
			panel.addActor(icons[i]);
			panel.addActor(labels[i]);
			panel.addActor(screen.button(buys[i], 467, y, buys[i]));
		}
		DigitLabel relayPrice = new DigitLabel(digits, 580, 90, 0, 0, 300);
		panel.addActor(relayPrice);
		screen.goldCounter = labels[0];
		screen.bottomSprite = icons[0];
		screen.actorSlot = labels[2];
		screen.iconImageAlt = icons[2];
		screen.lockSlotC = labels[3];
		screen.bottomButton = icons[3];
		panel.addListener(new MenuButtonListener3(screen, panel, labels[1], icons[1], relayPrice));
		screen.rootGroup = panel;
	}

	/** A stage's reward after the stage panel closed: the stage panel of the next stage. */
	public static void applyDrawReward(GameContext screen, int stage) {
		applyDrawCount(screen, Math.min(51, Math.max(1, stage)));
	}

	/** The next stage's slot flashes on the map. */
	public final void animateDraw(int stage) {
		Actor slot = contentA == null ? null : contentA.findActor("stage" + Math.min(51, stage + 1));
		if (slot != null) slot.addAction(Actions.repeat(3, Actions.sequence(Actions.fadeOut(0.2f), Actions.fadeIn(0.2f))));
	}

	/**
	 * On a story stage the opening sprint's slot offers the lower difficulty instead: its button
	 * (40 diamonds, DifficultySelectListener) is added to the stage panel once.
	 */
	public final void addLevelButton(int slot) {
		BattleInfo info = GameData.battleInfos.get(drawCount);
		if (bottomPanel2 == null || bottomPanel2.findActor("easier") != null || info == null
				|| levelCleared[drawCount - 1]) {
			return;
		}
		SoundPlayer.play("u_buttom.ogg");
		BadgeSprite target = new BadgeSprite(commonAtlas.findRegion("12"), 1000 * drawCount, "", 0, 0);
		target.setPosition(200, 240);
		badge = target;
		bottomPanel2.addActor(target);
		ButtonActor easier = button("easier", 200, 280, "easier");
		easier.setListener(new DifficultySelectListener(this, target, info, drawCount, easier));
		bottomPanel2.addActor(easier);
	}

	/** Chapter gate: free with enough energy, else the diamonds the bar shows. */
	public final void showUnlockDialog(int slot) {
		int chapter = (slot - 1) / 10;
		maxCount = 30 * chapter;
		energyTotal = GameData.playerData.getEnergy();
		Group g = dialog("解锁第" + (chapter + 1) + "章：" + maxCount + "能量 或 " + 50 * chapter + "钻石");
		countBar = new DigitLabel(commonAtlas.findRegion("12"), 380, 240, 0, 0, 50 * chapter);
		g.addActor(countBar);
		Group buttons = new Group();
		buttons.addActor(button("yes", 300, 300, "yes"));
		buttons.addActor(button("no", 440, 300, "no"));
		buttons.addListener(new PurchaseConfirmListener(this, slot, g));
		g.addActor(buttons);
	}

	/** The chapter's first stage opens after an unlock. */
	public final void switchMap(boolean unlocked) {
		LayerManager.clearLayer(Layer.map);
		buildMap();
	}

	public final void startMapStage() {
		if (drawCount != 0) resetRound();
	}

	/** The guidance's confirm dialog: start the picked stage. */
	public final void showConfirmDialog() {
		Group g = dialog("开始第" + Math.max(1, drawCount) + "关？");
		g.addActor(button("begin", 330, 300, "begin", new ButtonListener() {
			@Override
			public boolean onPress() {
				return true;
			}

			@Override
			public void onRelease(InputEvent event) {
				resetRound();
			}
		}));
	}

	public static boolean allRoomsUnlocked() {
		for (int c : GameData.playerData.getChapterUnlocks()) {
			if (c == 0) return false;
		}
		return true;
	}

	// ---- endless mode, rooms and PK (page 9, 10)

	public final void cancelEndless() {
		endlessActive = false;
	}

	/** The PK page: the season's login, the top list and the history with the server. */
	public final void buildPkScreen() {
		pageIndex = 9;
		Group page = new Group();
		page.addActor(new ImageActor(region("frame"), 424, 230, 4));
		page.addActor(label("最佳成绩：" + GameData.playerData.getBestScore(), 200, 100));
		page.addActor(button("begin", 620, 380, "beginPk", onClick(() -> {
			mapType = 2;
			resetRound();
		})));
		page.addActor(button("rank", 200, 380, "rankPk", onClick(() -> {
			// the page slides off; the network is checked before the request (NetworkCheckCallback),
			// or after the wait for the season's login (HttpClient drops a request sent while one is
			// under way, and the spinner would wait for it for good)
			openPanelE(GameContext.this);
			if (closeTimer == 0) waitForLogin();
			else badgeActor.addAction(Actions.sequence(Actions.delay(0.3f),
					ActionFactory.create(new NetworkCheckCallback(GameContext.this))));
		})));
		page.addActor(button("history", 340, 380, "history", onClick(() -> {
			// the history is asked for once the season's login has answered, as the rank list is
			if (closeTimer == 0) return;
			showSpinner();
			HttpClient.send(new NetworkCallback(GameContext.this, 10, lastRewardTime), DebugFlags.rankServerHost);
		})));
		contentLayer = page;
		LayerManager.addToLayer(Layer.map, page);
		if (closeTimer == 0) {
			// the ranked season: a new player registers (the server's user id is kept as the rank
			// level), a registered one logs in with that id
			int userId = GameData.playerData.getRankLevel();
			if (userId == 0) {
				String id = GameData.playerData.getPlayerId();
				String name = GameData.playerData.getName();
				// the command's fields may not be empty: a player without a name plays as 玩家 and
				// the id's last digits; the id is the password
				if (name.length() == 0) name = "玩家" + id.substring(Math.max(0, id.length() - 4));
				HttpClient.send(new RankingOption(this, id, 0, name, id, (byte) 0), DebugFlags.rankServerHost);
			} else {
				HttpClient.send(new RankedTimerListener(this, userId), DebugFlags.rankServerHost);
			}
		}
	}

	private Thread countdown;

	/**
	 * The rank list waits for the season's login: CountdownTimer counts score (ms) down from the
	 * time the login answered, NetworkWaitGroup shows it and then builds the rank list.
	 */
	final void waitForLogin() {
		if (countdown == null) {
			countdown = new Thread(new CountdownTimer(this));
			countdown.setDaemon(true);
			countdown.start();
		}
		// held above one step of the count while the login is under way, so it cannot reach 0 then
		score = 2000;
		BadgeSprite left = new BadgeSprite(commonAtlas.findRegion("12"), "", ":", 0, 0);
		left.setPosition(380, 240);
		NetworkWaitGroup wait = new NetworkWaitGroup(this, left);
		wait.addActor(left);
		wait.addAction(Actions.forever(Actions.run(() -> {
			if (closeTimer == 0) score = 2000;
		})));
		LayerManager.addToLayer(Layer.map, wait);
	}

	/** The history rows the server sent (labelTable), in a list on the PK page. */
	public final void showHistory() {
		if (offGlThread(() -> showHistory())) return;
		Group g = dialog("对战记录");
		for (int i = 0; labelTable != null && i < Math.min(6, labelTable.length); i++) {
			g.addActor(label(String.join("  ", labelTable[i]), 180, 170 + i * 30));
		}
		addClose(g, 600, 140);
	}

	/** The rank page: asks the server for the top list; ConnectCallback shows it. */
	public final void buildRankScreen() {
		pageIndex = 11;
		showSpinner();
		// the season's session is the time the login answered with
		HttpClient.send(new ConnectCallback(this, mapType == 1 ? 1 : 2, lastRewardTime), DebugFlags.rankServerHost);
	}

	/** The top list received: rank, score and rows of RankEntryHolder. */
	public static void showRankScreen(GameContext screen) {
		if (offGlThread(() -> showRankScreen(screen))) return;
		Group page = new Group();
		page.addActor(new ImageActor(screen.region("frame"), 424, 230, 4));
		page.addActor(label("我的排名：" + screen.playerRank + "  分数：" + screen.playerScore, 180, 80));
		RankEntry[] rows = RankEntryHolder.entries;
		for (int i = 0; rows != null && i < Math.min(8, rows.length); i++) {
			page.addActor(label((i + 1) + ". " + rows[i].getRankName() + "  " + rows[i].getScore(), 180, 120 + i * 30));
		}
		screen.contentLayer = page;
		LayerManager.addToLayer(Layer.map, page);
		screen.buildBottomBar();
	}

	/** A failed connection: logged out, back at the hall. */
	public static void resetLoginState(GameContext screen) {
		if (offGlThread(() -> resetLoginState(screen))) return;
		screen.closeTimer = 0;
		returnToMap(screen);
	}

	/** A countdown in milliseconds as h:mm:ss. */
	public static String formatDuration(long millis) {
		long seconds = millis / 1000;
		return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/** The PK rooms (page 10): two gold and two diamond rooms, and the wins waiting to be claimed. */
	public final void buildRoomSelectPanel() {
		LayerManager.clearLayer(Layer.map);
		pageIndex = 10;
		mapType = 2;
		// a room's match is neither endless nor the tutorial
		endlessActive = dismissing = false;
		ActorGroup page = new ActorGroup();
		String[] stakes = { "588金币", "1998金币", "20钻石", "188钻石" };
		for (int i = 0; i < 4; i++) {
			page.addActor(button("room" + i, 80 + i * 180, 140, "room" + i));
			page.addActor(label(stakes[i], 100 + i * 180, 270));
		}
		ButtonListener select = new RoomSelectClickListener(this, page);
		for (int i = 0; i < 4; i++) ((ButtonActor) page.findActor("room" + i)).setListener(select);
		page.addActor(button("info", 700, 60, "info", new PkInfoClickListener(this)));
		page.addActor(button("prize", 80, 360, "prize", onClick(() -> refreshGiftList(GameContext.this))));
		if (GameData.playerData.getItemCount() > 0) {
			lockIcon2 = new ImageActor(region("badge"), 150, 360, 4);
			page.addActor(lockIcon2);
		}
		bottomPanel4 = page;
		LayerManager.addToLayer(Layer.map, page);
		buildBottomBar();
	}

	/** The room's match: a local opponent appears (SpawnActionCallback), then the run starts. */
	final void buildMatchPanel() {
		ActorGroup layer = new ActorGroup();
		layer.addActor(dim());
		ImageActor me = new ImageActor(commonAtlas.findRegion(roleIconNames[0]), 200, 240, 4);
		layer.addActor(me);
		layer.addActor(label(GameData.playerData.getName(), 170, 280));
		EffectActor searching = levelUpEffect.spawn(600, 240, layer);
		additionalLabel = searching;
		layer.addActor(label("匹配对手中...", 540, 140));
		me.addAction(Actions.sequence(Actions.delay(1.5f), ActionFactory.create(new SpawnActionCallback(this, searching,
				me, layer, Actions.sequence(Actions.delay(1.5f), ActionFactory.create(new StartGameCallback2(this)))))));
		dialogGroup = layer;
		LayerManager.addToLayer(Layer.top, layer);
	}

	/** The opponent's card: avatar, name and level (a strong one 20 levels up). */
	public static Actor createRoom(GameContext screen, int avatar, boolean strong, int side, boolean right, int level,
			String name) {
		Group card = new Group();
		card.setPosition(520, 160);
		card.addActor(new ImageActor(commonAtlas.findRegion(roleIconNames[avatar % roleIconNames.length]), 80, 80, 4));
		card.addActor(label(name, 20, 130));
		card.addActor(label("Lv." + (level + (strong ? 20 : 1)), 20, 160));
		((Group) dialogGroup).addActor(card);
		return card;
	}

	/** The won items of the rooms: each claims its prize (coins or diamonds) or is deleted. */
	public static void refreshGiftList(GameContext screen) {
		if (screen.resultGroup != null) screen.resultGroup.remove();
		ColorBackdrop dialog = dim();
		ActorGroup list = new ActorGroup();
		list.addActor(dialog);
		List<GameItem> items = GameData.playerData.getItems();
		// the rows scroll in 78 px steps, four in view (ScrollDragListener4)
		Group rows = new Group();
		rows.setSize(848, 100 + Math.max(4, items.size()) * 78);
		for (int i = 0; i < items.size(); i++) {
			GameItem item = items.get(i);
			float y = 100 + i * 78;
			rows.addActor(label(item.name + "  " + item.lastHourSlot, 160, y));
			if (isExpired(item)) {
				RewardClaimClick claim = new RewardClaimClick(screen, item.lastHourSlot, i, list);
				// the claim pays in the currency of the item's room, which it reads from itemCount
				rows.addActor(screen.button("get", 520, y, "get", onClick(() -> {
					itemCount = item.currency;
					claim.onRelease(null);
				})));
			}
			rows.addActor(screen.button("delete", 640, y, "delete", new ItemRemoveClick(screen, dialog, item, i)));
		}
		rows.addListener(new ScrollDragListener4(screen, rows));
		list.addActor(rows);
		list.addActor(screen.button("close", 700, 40, "close", new CancelClickListener(screen, dialog)));
		screen.resultGroup = list;
		LayerManager.addToLayer(Layer.top, list);
	}

	/** A win's prize waits its duration (seconds) after the win; then it can be claimed. */
	public static boolean isExpired(GameItem item) {
		Calendar now = Calendar.getInstance();
		Calendar won = (Calendar) now.clone();
		// the item keeps the month 1-based
		won.set(Calendar.MONTH, item.month - 1);
		won.set(Calendar.DAY_OF_MONTH, item.day);
		won.set(Calendar.HOUR_OF_DAY, item.hour);
		won.set(Calendar.MINUTE, item.minute);
		won.set(Calendar.SECOND, item.second);
		// a win dated later in the year than now was won last year
		if (won.after(now)) won.add(Calendar.YEAR, -1);
		won.add(Calendar.SECOND, item.duration);
		return !now.before(won);
	}

	public static void removeItem(GameContext screen, GameItem item, int index) {
		GameData.playerData.getItems().remove(item);
		GameData.playerData.setItemCount(GameData.playerData.getItems().size());
		SaveManager.save(GameData.playerData);
		refreshGiftList(screen);
	}

	/** Room 0 of the challenge screen: the endless run. */
	public static void enterRoom0(GameContext screen) {
		mapType = 2;
		endlessActive = true;
		resetRound();
	}

	/** Room 4: the PK rooms. */
	public static void enterRoom4(GameContext screen) {
		closeScreen(screen);
		LayerManager.clearLayer(Layer.map);
		screen.buildRoomSelectPanel();
	}

	/** Room 5: the PK page with the server's ranking. */
	public static void enterRoom5(GameContext screen) {
		closeScreen(screen);
		// the endless button's PK page (EndlessModeListener)
		mapType = 2;
		endlessActive = true;
		LayerManager.clearLayer(Layer.map);
		screen.buildPkScreen();
	}

	/** Map type 2's panel: the chosen room's stake, the pre-run items and the match. */
	final void buildRoomPanel() {
		ActorGroup g = new ActorGroup();
		final boolean gold = itemCount == 0;
		g.addActor(new ImageActor(region("frame"), 424, 230, 4));
		g.addActor(label("押注：" + giftCountStatic + (gold ? "金币" : "钻石"), 180, 140));
		addItemsRow(this, g);
		g.addActor(button("begin", 620, 380, "match", onClick(() -> {
			com.pridanor.girlsfighting.battle.gamedata.PlayerData p = GameData.playerData;
			int balance = gold ? p.getCoins() : p.getDiamonds();
			if (giftCountStatic > balance) {
				showInsufficientFunds(gold ? 0 : 1);
				return;
			}
			if (gold) p.setCoins(balance - giftCountStatic);
			else p.setDiamonds(balance - giftCountStatic);
			if (gold) applyReward(8, giftCountStatic);
			SaveManager.save(p);
			updateUi();
			buildMatchPanel();
		})));
		g.addActor(button("rooms", 200, 380, "rooms", new DelayedPanelClickListener(this)));
		contentA = g;
		LayerManager.addToLayer(Layer.map, g);
	}

	// ---- achievements, activity value and the reward counters

	/** The achievement panel: the medal missions, sorted, each claimable once reached. */
	public static void showAnnouncement(GameContext screen, boolean animated) {
		Group g = screen.dialog(animated ? "成就" : "活跃值");
		ArrayList<RewardInfo> rewards = new ArrayList<RewardInfo>();
		int[] states = GameData.playerData.getRewardStates();
		for (int i = 0; i < states.length; i++) {
			StageData medal = GameData.stages.get(i);
			if (medal == null || medal.description == null) continue;
			rewards.add(new RewardInfo(medal.rewardType == 2 ? 1 : 0, medal.coinReward, i, states[i] == 1 ? -1 : states[i]));
		}
		Collections.sort(rewards, new ValueComparator(screen));
		ActorGroup list = new ActorGroup();
		for (int i = 0; i < Math.min(6, rewards.size()); i++) {
			RewardInfo r = rewards.get(i);
			float y = 120 + i * 44;
			ImageActor icon = new ImageActor(screen.medalAtlas.findRegion("01"), 160, y, 0);
			list.addActor(icon);
			list.addActor(label(GameData.stages.get(r.getIndex()).description, 210, y));
			if (states[r.getIndex()] == 1) {
				ButtonActor get = screen.button("get", 600, y, "get");
				get.setListener(new ClaimRewardListener(screen, r, icon, get));
				list.addActor(get);
			}
		}
		list.addListener(new PanelDragListener(screen));
		screen.scrollGroup = list;
		g.addActor(list);
		screen.addClose(g, 700, 40);
	}

	/**
	 * The progress hook: counts event n (8 gold spent, 11 treasure draws, 13/15/17 level-ups, 14/16
	 * roles, 18-23 mounts, 25 pet draws, 1 and 27 stage clears, ...). An amount of 0 counts one
	 * event. A medal whose target is reached becomes claimable.
	 */
	public static void applyReward(int event, int amount) {
		int[] counters = GameData.playerData.getTargetCounters();
		if (event < 0 || event >= counters.length) return;
		counters[event] += amount == 0 ? 1 : amount;
		checkMedals();
	}

	/** A stat that is a value rather than a count (the ranks of the rank list). */
	public static void setStat(int event, int value) {
		GameData.playerData.getTargetCounters()[event] = value;
		checkMedals();
		SaveManager.save(GameData.playerData);
	}

	/**
	 * Medals of type 1 count events; the others read the value MissionPanel.updateStat reads for the
	 * type. Reaching the target makes their reward claimable.
	 */
	static void checkMedals() {
		int[] states = GameData.playerData.getRewardStates();
		int[] counters = GameData.playerData.getTargetCounters();
		com.pridanor.girlsfighting.battle.gamedata.PlayerData p = GameData.playerData;
		int collected = 0;
		for (int c : p.getCollectedCounts()) collected += c;
		int mountLevel = Math.max(Math.max(p.getHighestLevelOne(), p.getHighestLevelTwo()),
				Math.max(p.getHighestLevelThree(), p.getHighestLevelFour()));
		for (int i = 0; i < states.length; i++) {
			StageData medal = GameData.stages.get(i);
			if (medal == null || states[i] != 0) continue;
			if (medal.type == 1 && medal.target < counters.length && counters[medal.target] > 0
					|| medal.type == 3 && GameData.playerData.getTotalCount() >= medal.target
					|| medal.type == 5 && GameData.playerData.getBestScore() >= medal.target
					|| medal.type == 6 && mountLevel >= medal.target
					|| medal.type == 11 && collected >= medal.target
					|| medal.type == 19 && p.isUnlocked()
					|| medal.type == 20 && p.getCoins() >= medal.target) {
				states[i] = 1;
			}
		}
		refreshBadges();
	}

	// ---- activation codes

	/** Asks for a code with the platform's text input; ActivationCodeInputListener redeems it. */
	public final void showCodeInput() {
		Gdx.input.getTextInput(new ActivationCodeInputListener(this), "请输入激活码", "", "");
	}

	/** The reward of a code bundle (0-23): gold, energy and pre-run items, diamonds from bundle 8. */
	public static void grantCodeReward(int bundle) {
		com.pridanor.girlsfighting.battle.gamedata.PlayerData p = GameData.playerData;
		int size = bundle % 4 + 1;
		p.setCoins(p.getCoins() + 1000 * size);
		p.setDiamonds(p.getDiamonds() + (bundle >= 8 ? 10 * size : 0));
		p.setEnergy(p.getEnergy() + 5 * size);
		p.setShields(p.getShields() + (bundle % 2 == 0 ? size : 0));
		p.setSprints(p.getSprints() + (bundle % 2 == 1 ? size : 0));
		showMessage("兑换成功!", Colors.message, Color.WHITE, 60);
		if (instance != null && instance.coinLabel != null) instance.updateUi();
	}

	// ---- tutorial guidance, system-opened popups and hints

	/** The "teach" button: the tutorial run starts over. */
	public final void prepareTutorial() {
		GameData.playerData.resetTeachProgress();
		GameData.playerData.getTutorialSteps()[0] = 0;
		mapType = 2;
		SaveManager.save(GameData.playerData);
	}

	/** A guidance popup closed: the hall's input is back. */
	public static void onDialogClosed(GameContext screen) {
		setLayersVisible(false);
		screen.refreshView();
	}

	/** The pet guidance is over: the hall again. */
	public static void finishIntro(GameContext screen) {
		GameData.playerData.finishTaskStep();
		SaveManager.save(GameData.playerData);
		setLayersVisible(false);
		// the guided pet draw (TutorialPetHideCallback) ends on the pet page
		screen.shopButton.remove();
		showPetPanel(screen);
	}

	/** The name step of the tutorial: the player's name is asked for. */
	public final void startRecord(boolean again) {
		GameMain.sdkCallback.promptPlayerName();
	}

	/** A guidance image that waits for a tap on the top layer; dialogGroup holds it. */
	public static void showPopupAt(TextureAtlas atlas, String region, float x, float y, InputListener listener) {
		if (dialogGroup == null || !dialogGroup.hasParent()) {
			dialogGroup = new Group();
		}
		ImageActor hint = new ImageActor(atlas.findRegion(region), x, y, 4, true);
		hint.addListener(listener);
		dialogGroup.addActor(hint);
		LayerManager.addToLayer(Layer.top, dialogGroup);
	}

	/** A hint above an anchor; the anchor's own effect (when there is one) marks the target. */
	public static void showHintAt(TextureAtlas atlas, String region, float x, InputListener listener, EffectFactory anchor) {
		showPopupAt(atlas, region, x, 240, listener);
		anchor.spawn(x, 180, dialogGroup);
	}

	/** A system-opened popup is closed: the dim and the popup group leave the top layer. */
	public static void closePopup(GameContext screen) {
		closeDialog(screen);
		setLayersVisible(false);
	}

	/** "System opened" after stage 2: the role page. */
	public static void openSecondPanel(GameContext screen) {
		LayerManager.clearLayer(Layer.map);
		setLayersVisible(screen, false);
	}

	public static void rebuildPanel(GameContext screen) {
		screen.buildBottomBar();
		refreshBadges();
	}

	/** Puts a page up by number (see the class comment). */
	public static void showPage(GameContext screen, int page) {
		screen.pageIndex = page;
		LayerManager.clearLayer(Layer.map);
		screen.refreshView();
	}

	/** The effects the PK page started are let go once they stopped. */
	public static void clearActorLayer(GameContext screen) {
		screen.actorLayer = null;
	}

	public static void clearAdditional(GameContext screen) {
		screen.additionalLabel = null;
	}

	public static void clearKefuBottom(GameContext screen) {
		screen.kefuBottomLabel = null;
	}
}
