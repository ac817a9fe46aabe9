package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.popup.Taps.find;
import static com.pridanor.girlsfighting.popup.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.http.server.RankServer;
import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;
import com.pridanor.girlsfighting.battle.popup.GameConfig;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.BaseGame;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.device.Device;

/**
 * The hall through the start, on the device: the bottom menu's pages, the game modes, the story
 * map's stages and chapters, the start of a run, the tutorial and the guidance after a stage clear.
 */
@RunWith(RobolectricTestRunner.class)
public class HallTest {
	private final Device device = new Device();
	private PlayerData player;
	private GameContext menu;
	private Set<String> bootAssets;

	@Before
	public void atTheHall() throws Exception {
		// the hall's statics outlive a test
		GameContext.mapType = 0;
		GameContext.drawCount = 0;
		GameContext.dialogGroup = null;
		GameContext.autoShowOn = false;
		GameContext.endlessActive = false;
		Arrays.fill(GameContext.levelCleared, false);
		// the start: logo, loading (the tables), title; a tap opens the hall
		Taps.startAtTheHall(device);
		menu = GameContext.instance;
		bootAssets = new HashSet<String>();
		for (String name : manager().getAssetNames()) bootAssets.add(name);
		// a new player, who has the first stage open
		GameData.playerData = GameData.PlayerData = GameData.profile = GameData.player = GameData.save = new PlayerData();
		player = GameData.playerData;
	}

	@After
	public void stopMusicAndUnloadWhatTheTestLoaded() throws Exception {
		SoundPlayer.stopMusic();
		// A run's end passes the result screen, whose loader adds the menu's effects to the static
		// manager: what a test added goes, so the next test's loaders start where a start leaves them.
		AssetManager manager = manager();
		for (String name : manager.getAssetNames()) {
			if (!bootAssets.contains(name) && manager.isLoaded(name)) manager.unload(name);
		}
	}

	private static AssetManager manager() throws Exception {
		Field manager = AssetLoader.class.getDeclaredField("manager");
		manager.setAccessible(true);
		return (AssetManager) manager.get(null);
	}

	/** Taps the guidance's last hint (the top layer's dialog group). */
	private void tapHint() throws Exception {
		assertTrue("a hint is up", GameContext.dialogGroup != null && GameContext.dialogGroup.hasParent());
		Actor hint = GameContext.dialogGroup.getChildren().peek();
		Vector2 at = hint.localToStageCoordinates(new Vector2(hint.getWidth() / 2, hint.getHeight() / 2));
		device.tap(at.x, at.y);
		device.frames(60);
	}

	/** The hall shown again, as after a run (the loader hands back to the menu). */
	private void backFromARun() throws Exception {
		BaseGame.changeScreen(GameMain.menuScreen);
		device.frames(2);
	}

	private void toStage(int stage) throws Exception {
		tap(device, "start");
		tap(device, "stage" + stage);
		assertEquals(stage, GameContext.drawCount);
	}

	// ---- B1

	@Test
	public void theBottomMenuOpensTheRoleMountAndSettingsPagesAndBackOrClosingReturnsToTheHall() throws Exception {
		player.getUnlockFlags()[2] = 1;
		tap(device, "character");
		Taps.takeOffLicenceWarning(device);
		assertEquals(3, menu.pageIndex);
		assertTrue(menu.contentPanel instanceof BattleScene);
		tap(device, "back");
		assertEquals(0, menu.pageIndex);
		assertNotNull(find("story"));

		tap(device, "car");
		Taps.takeOffLicenceWarning(device);
		assertEquals(2, menu.pageIndex);
		assertTrue(menu.contentPanel instanceof MapScene);
		tap(device, "back");

		// the settings cover the hall; its bottom menu has slid off the screen
		tap(device, "set");
		assertEquals(8, menu.pageIndex);
		assertNotNull(find("teach"));
		Actor character = find("character");
		assertTrue(character.localToStageCoordinates(new Vector2()).y >= 480);
		// closing them brings the hall back
		tap(device, "yes");
		assertEquals(0, menu.pageIndex);
		assertEquals(432, find("character").localToStageCoordinates(new Vector2()).y, 0);
		assertEquals(240, find("story").localToStageCoordinates(new Vector2()).y, 0);
	}

	// ---- B2

	@Test
	public void storyModePlaysTheTutorialFirstWhoseEndLeadsToTheStoryMapAndTheMapFromThenOn() throws Exception {
		tap(device, "story");
		assertTrue(BaseGame.getScreen() instanceof BattleStage);
		assertEquals(2, GameContext.mapType);
		assertTrue(GameConfig.tutorial);
		// J2: skip, then done: the tutorial is saved as done and the loader hands on to the story map
		device.tap(710, 70);
		device.frames(2);
		device.tap(424, 240);
		for (int i = 0; i < 6000 && BaseGame.getScreen() != GameMain.menuScreen; i++) device.frames(1);
		assertSame(GameMain.menuScreen, BaseGame.getScreen());
		assertEquals(1, SaveManager.load().getTutorialSteps()[0]);
		assertEquals(1, menu.pageIndex);
		assertNotNull("the newbie's lucky gift", find("luckyGift"));

		GameContext.mapType = 0;
		backFromARun();
		tap(device, "story");
		assertSame(GameMain.menuScreen, BaseGame.getScreen());
		assertEquals(1, menu.pageIndex);
		assertEquals(1, GameContext.mapType);
		assertNotNull(find("stage1"));
	}

	// ---- B3

	@Test
	public void aLockedChapterOpensWithEnoughEnergyAndItsFirstStageThenOpensItsPanel() throws Exception {
		for (int i = 0; i < 11; i++) player.getUnlockedLevels()[i] = 1;
		player.setEnergy(30);
		tap(device, "start");
		tap(device, "stage11");
		assertEquals("the unlock dialog, no stage", 0, GameContext.drawCount);
		tap(device, "yes");
		device.frames(200);
		assertEquals(1, player.getChapterUnlocks()[1]);
		assertEquals(1, SaveManager.load().getChapterUnlocks()[1]);
		assertEquals(30, player.getEnergy());

		tap(device, "stage11");
		assertEquals(11, GameContext.drawCount);
		assertNotNull(find("begin"));
		// back: the story map again
		tap(device, "back");
		assertEquals(0, GameContext.drawCount);
		assertNotNull(find("stage11"));
	}

	// ---- B4

	@Test
	public void beginStartsTheRunOfThePickedStage() throws Exception {
		player.getUnlockedLevels()[6] = 1;
		toStage(7);
		tap(device, "begin");
		assertTrue(BaseGame.getScreen() instanceof BattleStage);
		assertEquals(1, GameContext.mapType);
		assertEquals(7, BattleStage.currentLevel2.level);
		assertEquals(2, BattleStage.currentLevel2.target);
		assertEquals("running", 1, BattleStage.mapIndex);
	}

	// ---- J2

	@Test
	public void aClearedStageAnnouncesItsSystemOnceAndLeadsToIt() throws Exception {
		// stage 2 cleared (NewbieClearClick): roles and mounts open
		player.getFeatureUnlocks()[2] = 1;
		backFromARun();
		tap(device, "opened");
		Taps.takeOffLicenceWarning(device);
		assertEquals(3, menu.pageIndex);
		assertTrue(menu.contentPanel instanceof BattleScene);
		assertEquals(2, SaveManager.load().getFeatureUnlocks()[2]);

		tap(device, "back");
		backFromARun();
		assertNull(find("opened"));
	}

	@Test
	public void theTeachButtonStartsTheTutorialRunAgainAlsoAfterThePkPage() throws Exception {
		player.getTutorialSteps()[0] = 1;
		player.getModeUnlocks()[7] = 2;
		tap(device, "endless");
		assertEquals(9, menu.pageIndex);
		tap(device, "back");
		tap(device, "set");
		tap(device, "teach");
		assertTrue(BaseGame.getScreen() instanceof BattleStage);
		assertTrue(GameConfig.tutorial);
		assertEquals(0, SaveManager.load().getTutorialSteps()[0]);
	}

	@Test
	public void theFirstStagesGuidanceCoversTheHallAndPaysItsCoins() throws Exception {
		player.getFeatureUnlocks()[1] = 1;
		backFromARun();
		tap(device, "opened");
		tapHint();
		// the hall stays, covered: only the hint takes a touch
		assertEquals(0, menu.pageIndex);
		assertFalse(menu.contentPanel instanceof BattleScene);
		assertEquals(Touchable.disabled, Layer.ui.getTouchable());
		int coins = player.getCoins();
		tapHint();
		assertEquals(coins + 100, player.getCoins());
		assertEquals(2, SaveManager.load().getAwardStates()[1]);
		assertEquals(Touchable.childrenOnly, Layer.ui.getTouchable());
	}

	@Test
	public void theSixthStagesGuidanceLeadsThroughThePetPageToARun() throws Exception {
		player.getFeatureUnlocks()[6] = 1;
		backFromARun();
		tap(device, "opened");
		tapHint();
		assertEquals(4, menu.pageIndex);
		tapHint();
		assertEquals("the hall after the slide", 7, menu.pageIndex);
		tapHint();
		tapHint();
		device.frames(100);
		assertTrue(BaseGame.getScreen() instanceof BattleStage);
		assertEquals(10, SaveManager.load().getExp());
	}

	// ---- the rules these jobs rest on

	@Test
	public void lockedModesTellWhenTheyOpen() throws Exception {
		tap(device, "endless");
		assertEquals(0, menu.pageIndex);
		assertNotNull("tip 8", GameContext.dialogGroup);
		tap(device, "close");
		tap(device, "run");
		assertEquals(0, menu.pageIndex);
		assertNotNull("tip 7", GameContext.dialogGroup);
	}

	@Test
	public void aChapterWithoutEnergyCostsDiamondsAndWithNeitherOpensTheDiamondShop() throws Exception {
		for (int i = 0; i < 11; i++) player.getUnlockedLevels()[i] = 1;
		player.setEnergy(0);
		player.setDiamonds(49);
		tap(device, "start");
		tap(device, "stage11");
		tap(device, "yes");
		assertEquals(0, player.getChapterUnlocks()[1]);
		assertEquals(49, player.getDiamonds());
		assertNotNull("the shop strip", find("yes1"));

		tap(device, "back");
		player.setDiamonds(60);
		tap(device, "start");
		tap(device, "stage11");
		tap(device, "yes");
		assertEquals(1, player.getChapterUnlocks()[1]);
		assertEquals(10, player.getDiamonds());
	}

	@Test
	public void theLowerDifficultyCostsFortyDiamondsOnceAndHalvesTheRunsGoal() throws Exception {
		player.getUnlockedLevels()[6] = 1;
		toStage(7);
		// on a story stage the opening sprint's slot offers the lower difficulty
		tap(device, "buy3");
		player.setDiamonds(39);
		tap(device, "easier");
		assertEquals(39, player.getDiamonds());
		assertFalse(GameContext.levelCleared[6]);
		GameContext.closeDialog(menu);

		player.setDiamonds(40);
		tap(device, "easier");
		assertEquals(0, player.getDiamonds());
		assertEquals(0, SaveManager.load().getDiamonds());
		assertTrue(GameContext.levelCleared[6]);
		tap(device, "begin");
		assertEquals(1, BattleStage.currentLevel2.target);
	}

	/** A finger down, one move and up: the story map's drag (BackgroundDragListener). */
	private void drag(float fromX, float toX, float y) throws Exception {
		drag(fromX, toX, y, y);
	}

	private void drag(float fromX, float toX, float fromY, float toY) throws Exception {
		View view = ((AndroidGraphics) Gdx.graphics).getView();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		device.frames(1);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
		device.frames(1);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, toX, toY, 0));
		device.frames(30);
	}

	@Test
	public void theStoryMapFollowsTheFinger() throws Exception {
		tap(device, "start");
		device.drag(500, 380, 400, 380, 10);
		device.frames(30);
		// the finger's 100, then the last 10 px step once more and its fling of 15 steps
		assertEquals(-260, menu.contentA.getX(), 1f);
	}

	@Test
	public void theMapDragsToItsLastChaptersWhoseStagesAreStillToCome() throws Exception {
		for (int i = 0; i < 41; i++) player.getUnlockedLevels()[i] = 1;
		for (int i = 1; i < 4; i++) player.getChapterUnlocks()[i] = 1;
		tap(device, "start");
		for (int i = 0; i < 3; i++) drag(800, 200, 380);
		tap(device, "stage41");
		assertEquals(0, GameContext.drawCount);
		assertNull("no unlock dialog", GameContext.dialogGroup);
		assertTrue(Taps.hasLabel(Layer.most, "敬请期待!~"));
		tap(device, "stage38");
		assertEquals(38, GameContext.drawCount);
	}

	// ---- the hall's shops, rewards, ranking and pets

	@Test
	public void theSideShopAndTheGiftPacksOpenTheShopStripOverAnEmptyHall() throws Exception {
		tap(device, "shopSide");
		assertEquals("on the diamonds", -780, menu.pageGroup.getX(), 0);
		assertNull(find("vip"));
		tap(device, "back");

		tap(device, "haohualibao");
		assertEquals("on the energy", 0, menu.pageGroup.getX(), 0);
		Actor vip = find("vip"), character = find("character");
		assertTrue("the side column is off", vip == null || vip.localToStageCoordinates(new Vector2()).x >= 848);
		assertTrue("the bottom menu is off", character == null || character.localToStageCoordinates(new Vector2()).y >= 480);
	}

	@Test
	public void aRoomsPanelSellsTheOpeningSprint() throws Exception {
		player.getModeUnlocks()[3] = 2;
		tap(device, "run");
		tap(device, "room0");
		assertEquals(2, GameContext.mapType);
		int coins = player.getCoins();
		tap(device, "buy3");
		assertEquals(coins - 200, player.getCoins());
		assertEquals(1, SaveManager.load().getItemCountA());
	}

	@Test
	public void theGiftBoxGivesEveryKindWithItsOwnCountAndTheDailyGiftIsTakenOnce() throws Exception {
		player.setGiftCount(1);
		tap(device, "gift");
		// the box's draws, as its open button hands them on
		GiftBoxTapListener box = (GiftBoxTapListener) field(find("open"), "listener");
		String[] names = (String[]) field(box, "rewardNames");
		int[] counts = (int[]) field(box, "rewardCounts");
		Set<String> kinds = new HashSet<String>();
		for (int i = 0; i < 200; i++) {
			Group layer = new Group();
			new GiftRewardCallback(box, names, counts, layer, true).act(0, null);
			Object claim = field(layer.findActor("getGift"), "listener");
			String kind = (String) field(claim, "reward");
			int count = (Integer) field(claim, "count");
			assertTrue(kind + " " + count, kind.equals("giftGold") || count >= 1 && count <= 3);
			kinds.add(kind);
		}
		assertEquals(kinds.toString(), 5, kinds.size());

		GameContext.closeDialog(menu);
		player.setGiftCount(0);
		backFromARun();
		tap(device, "gift");
		tap(device, "daily");
		assertFalse("taken today, after a restart too", SaveManager.load().isDailyGiftDue());
	}

	private static Object field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// the superclass's then
			}
		}
		throw new NoSuchFieldException(name);
	}

	@Test
	public void theWheelsExchangeIsSavedAndShownOnTheBar() throws Exception {
		player.useFreeSpin();
		player.setCoins(1000);
		player.setDiamonds(20);
		tap(device, "wheel");
		// the spin button (3000 gold) is the shown one of its name; short of gold it offers the exchange
		for (Actor a : ((Group) Layer.top.getChildren().peek()).getChildren()) {
			if (a instanceof Group) for (Actor b : ((Group) a).getChildren()) {
				if ("redPacket".equals(b.getName()) && b.isVisible()) {
					Vector2 at = b.localToStageCoordinates(new Vector2(b.getWidth() / 2, b.getHeight() / 2));
					device.tap(at.x, at.y);
					device.frames(30);
				}
			}
		}
		tap(device, "yes");
		assertEquals(6000, SaveManager.load().getCoins());
		assertEquals(5, SaveManager.load().getDiamonds());
		assertEquals(6000, menu.coinLabel.getValue());
	}

	@Test
	public void medalsAndMissionsOfEveryTypeBecomeClaimable() throws Exception {
		// types 6 (a mount's level), 11 (items collected), 19 (a feature opened), 20 (gold owned)
		player.setSecondMountLevel(2);
		player.getCollectedCounts()[0] = 13;
		player.getFeatureUnlocks()[2] = 1;
		player.setCoins(1100);
		GameContext.applyReward(11, 1);
		for (int medal = 3; medal <= 6; medal++) assertEquals("medal " + medal, 1, player.getRewardStates()[medal]);
		// mission 7 counts a stage cleared, as the game counts it
		player.setMissionIndex(7);
		assertFalse(MissionPanel.hasEnoughMaterials());
		GameContext.applyReward(27, 0);
		assertTrue(MissionPanel.hasEnoughMaterials());
		assertEquals("its text says what it counts", "完成目标1次", GameData.stages.get(7).description);
	}

	/** A tap on the map's stage slot, as its listener takes it (the slot lies past the map's first screen). */
	private void tapSlot(int stage) throws Exception {
		((InputListener) find("stage" + stage).getListeners().first()).touchUp(null, 0, 0, 0, 0);
		device.frames(30);
	}

	@Test
	public void theThirtiethStageOpensChapterFoursGateAndARankIsCelebratedOnce() throws Exception {
		for (int i = 0; i < 30; i++) player.getUnlockedLevels()[i] = 1;
		player.getChapterUnlocks()[1] = player.getChapterUnlocks()[2] = 1;
		tap(device, "start");
		tapSlot(30);
		tap(device, "begin");
		BattleStage.instance.finishRun(true);
		device.frames(60);
		tap(device, "claim");
		assertEquals(1, SaveManager.load().getUnlockedLevels()[30]);
		// the rank list celebrated the new rank, which is kept
		int rank = player.getLeftRank();
		assertTrue(rank < 9999);
		BattleStage.isScrolling = true;
		GameContext.mapType = 1;
		assertEquals("no rank-up again", 0, new RankList().pendingRank);

		GameContext.drawCount = 0;
		backFromARun();
		tapSlot(31);
		assertEquals("the unlock dialog, no stage", 0, GameContext.drawCount);
		assertNotNull(GameContext.dialogGroup);
	}

	@Test
	public void theRankListWaitsForTheSeasonsLogin() throws Exception {
		RankServer server = RankServer.start(0);
		String host = DebugFlags.rankServerHost;
		DebugFlags.rankServerHost = "localhost:" + server.getPort();
		try {
			player.getModeUnlocks()[7] = 2;
			menu.closeTimer = 0;
			tap(device, "endless");
			for (int i = 0; i < 500 && menu.closeTimer == 0; i++) Thread.sleep(10);
			// the login under way: the history and the rank list wait for it, no spinner blocks the taps
			menu.closeTimer = 0;
			tap(device, "history");
			assertNull(spinner());
			tap(device, "rankPk");
			Thread.sleep(1500);
			device.frames(2);
			assertEquals(9, menu.pageIndex);
			menu.closeTimer = 1;
			for (int i = 0; i < 300 && menu.pageIndex != 11; i++) {
				device.frames(1);
				Thread.sleep(10);
			}
			assertEquals(11, menu.pageIndex);
			for (int i = 0; i < 300 && spinner() != null; i++) {
				device.frames(1);
				Thread.sleep(10);
			}
			assertNull("the rank list answered", spinner());
		} finally {
			server.stop();
			DebugFlags.rankServerHost = host;
		}
	}

	private static Object spinner() throws Exception {
		Field spinner = GameContext.class.getDeclaredField("spinner");
		spinner.setAccessible(true);
		return spinner.get(null);
	}

	@Test
	public void wonItemsPastTheFifthScrollIntoViewAndPayInTheirRoomsCurrency() throws Exception {
		for (int i = 0; i < 6; i++) {
			// the sixth was won in a diamond room
			GameContext.itemCount = i / 5;
			player.getItems().add(new GameItem("p" + i, false, 0, 0, 1, 30, false, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		player.setItemCount(6);
		GameContext.itemCount = 0;
		player.getModeUnlocks()[3] = 2;
		tap(device, "run");
		tap(device, "prize");
		Group rows = ((Group) menu.resultGroup).findActor("delete").getParent();
		Actor sixth = rows.getChildren().get(rows.getChildren().size - 2);
		assertTrue("below the list", sixth.localToStageCoordinates(new Vector2()).y > 420);
		drag(424, 424, 400, 240);
		Vector2 at = sixth.localToStageCoordinates(new Vector2(sixth.getWidth() / 2, sixth.getHeight() / 2));
		assertTrue("in view", at.y < 420);
		int diamonds = player.getDiamonds(), coins = player.getCoins();
		device.tap(at.x, at.y);
		device.frames(30);
		assertEquals(diamonds + 30, player.getDiamonds());
		assertEquals(coins, player.getCoins());
		assertEquals(5, SaveManager.load().getItems().size());
	}

	@Test
	public void thePetPageShowsTheBestPetFirstAndItsSwitchSelectsIt() throws Exception {
		// pet 0 (tier 1) before pet 2 (tier 3) in the profile
		player.addUnlockedItem(0);
		player.addUnlockedItem(2);
		player.getUnlockFlags()[3] = 1;
		tap(device, "pet");
		Actor pick = ((Group) menu.panelThree).getChildren().get(2);
		Vector2 at = pick.localToStageCoordinates(new Vector2(pick.getWidth() / 2, pick.getHeight() / 2));
		device.tap(at.x, at.y);
		device.frames(10);
		assertTrue(player.hasSelection());
		assertEquals("pet 2's slot", 2, player.getSelected());
		// pet 0's switch takes the selection from pet 2's, which shows unselected again
		Actor other = ((Group) menu.panelThree).getChildren().get(4);
		at = other.localToStageCoordinates(new Vector2(other.getWidth() / 2, other.getHeight() / 2));
		device.tap(at.x, at.y);
		device.frames(10);
		assertEquals(0, player.getSelected());
		assertSame(menu.uiAtlas.findRegion("r083"), field(pick, "region"));
		tap(device, "pet0");
		tap(device, "yes");
		assertEquals(2, player.getSelectedPet());
	}
}
