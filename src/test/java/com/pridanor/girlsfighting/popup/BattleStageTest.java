package com.pridanor.girlsfighting.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.http.client.HttpClient;
import com.http.client.command.RegisterCommand;
import com.http.server.RankServer;
import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.popup.GameConfig;
import com.pridanor.girlsfighting.battle.PlayerHero;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;
import com.pridanor.girlsfighting.core.BaseGame;
import com.pridanor.girlsfighting.device.Device;

/**
 * Runs on the device stand-in, stage 1 of the story or the tutorial, entered through the hall: the map
 * scrolls under the hero; hits, relay and revive, the boss and the stage's end, the stage sprint's price and the tutorial
 * follow the run's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleStageTest {

	/** From the launch through the hall into stage 1 of the story, as a new player (RunJobsTest enters so too). */
	static void beginStageOne(Device device) throws Exception {
		Taps.startAtTheHall(device);
		Taps.newPlayerInTheHall(device);
		Taps.tap(device, "start");
		Taps.tap(device, "stage1");
		Taps.tap(device, "begin");
	}

	private final Device device = new Device();

	/** Runs frames until the run leaves state 1 (or the frames run out). */
	private void runWhileRunning(int frames) throws Exception {
		for (int i = 0; i < frames && BattleStage.mapIndex == 1; i++) {
			device.frames(1);
		}
	}

	@Test
	public void aHitEndsTheRunUnlessAShieldTakesItThenARelayAndTheFreeReviveOfTheFirstStagesGoOnAndALostStageStartsAgain() throws Exception {
		beginStageOne(device);
		device.screenshot(new File("target/shots/battle-run.png"));
		assertTrue(BattleStage.scrollOffset2 > 100f);
		assertTrue(BattleStage.worldGroup.getLayer(0).getChildren().size > 0);
		assertEquals(1, BattleStage.mapIndex);

		// The monster at x 600 of map1 hits the hero: the shield takes it. (No boss in this run.)
		BattleStage.currentLevel2.target = 100;
		BattleStage.shieldActive = true;
		runWhileRunning(60);
		assertFalse(BattleStage.shieldActive);
		assertFalse(PlayerHero.isStopped());
		assertEquals(1, BattleStage.mapIndex);

		// The next hit stops the hero. One relay is owned: it is offered first and swaps in a new hero.
		GameData.playerData.setTeamRelayCount(1);
		runWhileRunning(600);
		assertTrue(PlayerHero.isStopped());
		device.frames(1);
		device.tap(424, 200);
		device.frames(2);
		assertEquals(0, GameData.playerData.getTeamRelayCount());
		assertFalse(PlayerHero.isStopped());
		assertEquals(1, BattleStage.mapIndex);

		// Down again (a fall): no relay left, the revive; stage 1 revives for free.
		device.frames(10);
		PlayerHero.stop();
		device.frames(1);
		assertEquals(2, BattleStage.mapIndex);
		device.frames(1);
		device.screenshot(new File("target/shots/battle-revive.png"));
		int gems = GameData.playerData.getGems();
		device.tap(424, 240);
		device.frames(2);
		assertEquals(1, BattleStage.mapIndex);
		assertFalse(PlayerHero.isStopped());
		assertTrue(BattleStage.crackTimer > 0f);
		assertEquals(gems, GameData.playerData.getGems());

		// Down, and the revive's time runs out: the stage is lost.
		PlayerHero.stop();
		for (int i = 0; i < 1000 && BattleStage.mapIndex != 6; i++) device.frames(1);
		assertEquals(6, BattleStage.mapIndex);
		assertFalse(BattleStage.stageFinished);
		// The result's "again" starts the stage over.
		device.frames(20);
		device.tap(300, 300);
		device.frames(2);
		assertEquals(GameMain.loadingScreen, BaseGame.getScreen());
		assertEquals(1, BattleStage.mapIndex);
		assertTrue(BattleStage.scrollOffset2 < 100f);
	}

	@Test
	public void theGoalCallsTheBossWhoLosesOneHitPointEveryFifteenTicksAndItsDefeatClearsTheStage() throws Exception {
		RankServer server = RankServer.start(0);
		DebugFlags.rankServerHost = "localhost:" + server.getPort();
		beginStageOne(device);
		// The player is registered on the ranking server, as the menu's rank page does.
		final CountDownLatch registered = new CountDownLatch(1);
		HttpClient.send(new RegisterCommand("user", 0, "runner", "secret", (byte) 0) {
			public void onRegister(int userId, long timestamp) {
				GameData.playerData.setRankLevel(userId);
				registered.countDown();
			}

			public void onFailure() {
			}
		}, DebugFlags.rankServerHost);
		assertTrue(registered.await(10, TimeUnit.SECONDS));
		device.frames(2);
		BattleStage.crackTimer = 1000f;
		BattleStage.bossPhase = BattleStage.currentLevel2.target;
		device.frames(2);
		assertNotNull(BattleStage.allyPanel);
		int hp = BattleStage.allyPanel.getCurrentHp();
		float scrolled = BattleStage.scrollOffset2;
		device.frames(30);
		assertEquals(hp - 2, BattleStage.allyPanel.getCurrentHp());
		assertEquals("the map waits while the boss fights", scrolled, BattleStage.scrollOffset2, 0f);

		// The boss falls: the run goes on to the end of the stage's maps, where the stage is cleared.
		BattleStage.allyPanel.setCurrentHp(0);
		device.frames(40);
		assertTrue(BattleStage.bossDefeated);
		assertNull(BattleStage.allyPanel.getParent());
		assertEquals(1, BattleStage.mapIndex);
		for (int i = 0; i < 100 && BattleStage.mapIndex == 1; i++) {
			BattleStage.scrollOffset2 = Math.max(BattleStage.scrollOffset2, BattleStage.groundEnd() - 848f);
			device.frames(1);
		}
		assertEquals(6, BattleStage.mapIndex);
		device.frames(60);
		device.screenshot(new File("target/shots/battle-clear.png"));
		// The claim button banks the run's coins and stars and opens stage 2.
		int coins = GameData.playerData.getCoins();
		int stars = BattleStage.bonusCoins;
		assertTrue(stars >= 4);
		assertEquals(0, GameData.playerData.getUnlockedLevels()[1]);
		device.tap(424, 360);
		device.frames(2);
		assertEquals(1, GameData.playerData.getUnlockedLevels()[1]);
		assertEquals(coins + stars + BattleStage.coinCount, GameData.playerData.getCoins());
		// The score goes to the ranking server (a Submit, through UploadTimer), which answers.
		for (int i = 0; i < 100 && BattleStage.instance.rewardAmount == 0; i++) {
			Thread.sleep(50);
		}
		assertTrue(BattleStage.instance.rewardAmount > 0);
		server.stop();
	}

	@Test
	public void theStageSprintCostsTenDiamondsAndShortOfThemPausesForAnOffer() throws Exception {
		beginStageOne(device);
		DiamondButtonListener sprint = new DiamondButtonListener(BattleStage.instance);
		GameData.playerData.setDiamonds(15);
		sprint.touchUp(new InputEvent(), 0, 0, 0, 0);
		assertEquals(5, GameData.playerData.getDiamonds());
		assertTrue(BattleStage.dashTimer > 0f);

		BattleStage.dashTimer = BattleStage.actionCooldown = 0f;
		sprint.touchUp(new InputEvent(), 0, 0, 0, 0);
		assertEquals(5, GameData.playerData.getDiamonds());
		assertEquals(0f, BattleStage.dashTimer, 0f);
		assertEquals(3, BattleStage.mapIndex);
		float scrolled = BattleStage.scrollOffset2;
		device.frames(5);
		assertEquals("paused while the offer is up", scrolled, BattleStage.scrollOffset2, 0f);
		// Turning the offer down lets the run go on.
		device.tap(424, 340);
		device.frames(30);
		assertEquals(1, BattleStage.mapIndex);
		assertTrue(BattleStage.scrollOffset2 > scrolled);
	}

	@Test
	public void theTutorialRunsTheTeachMapsAndItsSkipAndDoneButtonsMarkItDone() throws Exception {
		// the settings' teach button starts the tutorial run
		Taps.startAtTheHall(device);
		Taps.newPlayerInTheHall(device);
		Taps.tap(device, "set");
		Taps.tap(device, "teach");
		assertTrue(GameConfig.tutorial);
		assertEquals(0, GameData.playerData.getTutorialSteps()[0]);
		assertTrue(BattleStage.scrollOffset2 > 0f);
		device.tap(710, 70);
		device.frames(2);
		assertFalse(BattleStage.running);
		device.tap(424, 240);
		device.frames(2);
		assertEquals(1, GameData.playerData.getTutorialSteps()[0]);
		assertLeftForTheMenu();
	}

	@Test
	public void aTutorialLeftByThePausesQuitLeavesTheNextEndlessRunAnEndlessRun() throws Exception {
		Taps.startAtTheHall(device);
		PlayerData player = Taps.newPlayerInTheHall(device);
		Taps.tap(device, "story");
		assertTrue("the first story play is the tutorial", GameConfig.tutorial);
		device.tap(800, 30);
		device.frames(2);
		device.tap(524, 300);
		for (int i = 0; i < 60 && !(BaseGame.getScreen() instanceof GameContext); i++) device.frames(10);
		player.getModeUnlocks()[7] = 1;
		Taps.tap(device, "endless");
		Taps.tap(device, "beginPk");
		assertFalse(GameConfig.tutorial);
		assertNull(Taps.find("skip"));
	}

	@Test
	public void thePauseMenuStopsTheWorldTurnsTheSoundOffAndItsQuitBanksTheRunsCoinsAndLeavesForTheMenu() throws Exception {
		beginStageOne(device);
		GameContext.mapType = 2; // a run whose quit stops at once; a story stage asks first (RunJobsTest)
		device.tap(800, 30);
		device.frames(2);
		assertEquals(3, BattleStage.mapIndex);
		float scrolled = BattleStage.scrollOffset2;
		device.frames(10);
		assertEquals(scrolled, BattleStage.scrollOffset2, 0f);

		// Its sound button turns the sounds off.
		device.tap(324, 400);
		device.frames(2);
		assertFalse(GameData.playerData.isSoundOn());

		// Resume, then pause again and quit: after 2 s the coins of the run are banked.
		device.tap(424, 180);
		device.frames(2);
		assertTrue(BattleStage.scrollOffset2 > scrolled);
		device.tap(800, 30);
		device.frames(2);
		BattleStage.bonusCoins = 30;
		int coins = GameData.playerData.getCoins();
		device.tap(524, 300);
		device.frames(150);
		assertEquals(coins + 30, GameData.playerData.getCoins());
		assertLeftForTheMenu();
	}

	/** The run is left for the loader, which goes on to the menu as soon as its assets are in. */
	private static void assertLeftForTheMenu() {
		assertTrue(BaseGame.getScreen() == GameMain.resultScreen || BaseGame.getScreen() == GameMain.menuScreen);
	}
}
