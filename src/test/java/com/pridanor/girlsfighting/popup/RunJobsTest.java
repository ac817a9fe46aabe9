package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.popup.Taps.find;
import static com.pridanor.girlsfighting.popup.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.MainActivity;
import com.pridanor.girlsfighting.battle.BattleUnit;
import com.pridanor.girlsfighting.battle.DigitLabel;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.MapObject;
import com.pridanor.girlsfighting.battle.PlayerHero;
import com.pridanor.girlsfighting.battle.PooledEffect;
import com.pridanor.girlsfighting.battle.popup.GameConfig;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;
import com.pridanor.girlsfighting.core.BaseGame;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.device.Device;
import com.zwmobi4096.sdk.PaidBilling;
import com.http.server.RankServer;

/**
 * The run's jobs from the start, stage 1 of the story entered through the menu: running and
 * collecting (C1), the boosts (C3), the cleared stage's lottery (C6) and the lost stage's choices
 * (C7), the sprint's offer in the run (C9).
 */
@RunWith(RobolectricTestRunner.class)
public class RunJobsTest {
	private final Device device = new Device();
	private PlayerData player;
	private RankServer server;

	@After
	public void stopServer() {
		server.stop();
		// a run leaves the menu on the story map; the next test starts at the hall
		GameContext.mapType = 0;
		GameContext.drawCount = 0;
	}

	@Before
	public void atStageOne() throws Exception {
		// the rank list after a cleared stage asks the ranking server
		server = RankServer.start(0);
		DebugFlags.rankServerHost = "localhost:" + server.getPort();
		device.start(MainActivity.class);
		// the logo, the loading of the tables, the title; a tap leaves it
		device.frames(240);
		device.tap(424, 240);
		device.frames(60);
		player = Taps.newPlayerInTheHall(device);
	}

	/** From the hall into stage 1, with the boosts the player owns. */
	private void beginStageOne() throws Exception {
		tap(device, "start");
		tap(device, "stage1");
		tap(device, "begin");
		assertEquals(GameMain.loadingScreen, BaseGame.getScreen());
		assertEquals(1, BattleStage.mapIndex);
	}

	private void shot(String name) throws Exception {
		device.screenshot(new File("target/shots/" + name + ".png"));
	}

	/** Whether a message with this text is up. */
	private static boolean shown(String text) {
		for (Actor actor : Layer.most.getChildren()) {
			if (actor instanceof Label && ((Label) actor).getText().toString().contains(text)) return true;
		}
		return false;
	}

	/** Runs the stage (the free revive of stage 1 when the hero is down) until it is past x or over. */
	private void runTo(float x) throws Exception {
		for (int i = 0; i < 400 && BattleStage.mapIndex != 6 && BattleStage.scrollOffset2 < x; i++) {
			device.frames(10);
			if (BattleStage.mapIndex == 2 && find("continue") != null) tap(device, "continue");
		}
	}

	@Test
	public void c1RunJumpAndCollect() throws Exception {
		beginStageOne();
		float ground = BattleStage.hero.getY();
		device.tap(200, 300);
		device.frames(8);
		shot("c1-jump");
		assertTrue("a tap on the jump side lifts the hero (y down)", BattleStage.hero.getY() < ground - 20f);
		runTo(400f);
		shot("c1-run");
		assertTrue("stars were collected", BattleStage.score > 0);
		assertEquals("a stomped monster met the stage's goal: the boss", 1, BattleStage.bossPhase);
		assertNotNull(BattleStage.allyPanel);
	}

	/** A finger on the glide button (down, held until up). */
	private static void pressGlide(InputEvent.Type type) {
		InputEvent event = new InputEvent();
		event.setType(type);
		event.setStage(BattleStage.hitZone.getStage());
		event.setTarget(BattleStage.hitZone);
		BattleStage.hitZone.fire(event);
	}

	/** Runs on until the hero's x on the map is past x. */
	private void runUntilTheHeroIsPast(float x) throws Exception {
		for (int i = 0; i < 600 && BattleStage.hero.getX() - BattleStage.worldGroup.getX() < x; i++) device.frames(1);
	}

	@Test
	public void c1c2AStoryStageWithAShieldAGlideCoinsASpringASprintBoughtAndTheBossOfItsLevel() throws Exception {
		player.setGold(1000);
		player.setDiamonds(20);
		tap(device, "start");
		tap(device, "stage1");
		tap(device, "buy4");
		assertEquals(1, player.getShields());
		// the luck of the run (below 70) places most of the map's coins
		MathUtils.random.setSeed(1);
		tap(device, "begin");
		// The bought shield guards the run.
		assertTrue(BattleStage.shieldActive);
		assertEquals(0, player.getShields());
		assertTrue("the on-screen buttons are on", BattleStage.hitZone.isVisible());
		// Over the monster (at 600); then a double jump and, held, role 0's glide (滑翔) over the
		// tree (800) through the coins (900, 950).
		runUntilTheHeroIsPast(520f);
		device.tap(200, 300);
		runUntilTheHeroIsPast(720f);
		int placed = 0;
		for (Actor a : BattleStage.worldGroup.getLayer(0).getChildren()) placed += ((PooledEffect) a).getType() == 14 ? 1 : 0;
		device.tap(200, 300);
		device.frames(12);
		device.tap(200, 300);
		for (int i = 0; i < 60 && !(BattleStage.hero.getName().equals("jump2_down") && BattleStage.hero.getY() > 265f); i++) device.frames(1);
		pressGlide(InputEvent.Type.touchDown);
		device.frames(2);
		shot("c1-glide");
		assertEquals("glide", BattleStage.hero.getName());
		runUntilTheHeroIsPast(1020f);
		pressGlide(InputEvent.Type.touchUp);
		// Landed before the spring (1200), a jump from the ground meets it: it launches the hero.
		for (int i = 0; i < 60 && !BattleStage.springJumped; i++) {
			if (BattleStage.hero.getName().equals("roll")) device.tap(200, 300);
			device.frames(1);
		}
		assertTrue(BattleStage.springJumped);
		// The picked coins flew to the HUD: the run's coins and the score count them.
		shot("c1-coins");
		int bonusCoins = BattleStage.bonusCoins;
		assertEquals("the coins placed were picked", placed, bonusCoins);
		assertTrue(BattleStage.flyStarTotal >= bonusCoins);
		assertEquals(bonusCoins, BattleStage.coinLabel.getValue());
		assertTrue(BattleStage.totalScore >= BattleStage.flyStarTotal);
		// The stage sprint, bought with 10 diamonds, flies the hero past the stage's goal; the maps'
		// end brings the boss the goal did not. It is stage 1's (level key 0), and its thrown
		// objects fly on while the map (and its background) waits.
		tap(device, "dash");
		assertEquals(10, player.getDiamonds());
		for (int i = 0; i < 200 && BattleStage.allyPanel == null; i++) device.frames(10);
		shot("c2-boss");
		assertEquals("the sprint flew over the stage's monsters", 0, BattleStage.bossPhase);
		assertEquals(GameData.pets.get(0).getAnimationName(), BattleStage.allyPanel.getCharacterId());
		Actor sky = BattleStage.levelEffects.getChildren().first();
		float skyX = sky.getX();
		device.frames(30);
		assertEquals(skyX, sky.getX(), 0f);
		assertTrue(BattleStage.scrollSpeed2 > 0f && BattleStage.scrollSpeed == 0f);
		runTo(1e9f);
		shot("c2-clear");
		assertTrue("the boss fell: the stage is cleared", BattleStage.stageFinished);
		int coins = player.getCoins();
		tap(device, "box0");
		tap(device, "claim");
		assertTrue(player.getCoins() >= coins + bonusCoins);
	}

	@Test
	public void c2StagesSevenToTwelveHaveTheirOwnBoss() throws Exception {
		player.getUnlockedLevels()[6] = 1;
		tap(device, "start");
		tap(device, "stage7");
		tap(device, "begin");
		// the goal met
		BattleStage.bossPhase = BattleStage.currentLevel2.target;
		device.frames(2);
		assertEquals(GameData.pets.get(6).getAnimationName(), BattleStage.allyPanel.getCharacterId());
	}

	@Test
	public void d1TheSelectedRolesSkillsAndTheButtonsSettingRuleTheRun() throws Exception {
		// Role 3 at its first stage: 踩怪翻倍 (14), no 滑翔 (0).
		player.setSelectedRole(3);
		player.setShowButtons(false);
		player.setShields(1);
		beginStageOne();
		assertFalse(BattleStage.hitZone.isVisible());
		// The shield breaks the first monster: its 50 count twice.
		for (int i = 0; i < 100 && BattleStage.shieldActive; i++) device.frames(5);
		assertEquals(100, BattleStage.score);
		// Falling from a double jump, the glide does not start.
		device.tap(200, 300);
		device.frames(6);
		device.tap(200, 300);
		for (int i = 0; i < 60 && !BattleStage.hero.getName().equals("jump2_down"); i++) device.frames(1);
		pressGlide(InputEvent.Type.touchDown);
		device.frames(2);
		assertEquals("jump2_down", BattleStage.hero.getName());
	}

	@Test
	public void i3ARoomMatchIsAPkRunWhoseWinIsSavedAndClaimableInTheRooms() throws Exception {
		// the rooms are open, their opening already announced
		player.getModeUnlocks()[3] = 2;
		player.setGold(1000);
		player.setDiamonds(100);
		tap(device, "run");
		tap(device, "room0");
		tap(device, "match");
		assertEquals("the gold room's stake", 1000 - 588, player.getGold());
		for (int i = 0; i < 30 && BaseGame.getScreen() != GameMain.loadingScreen; i++) device.frames(10);
		shot("i3-match");
		assertFalse("not the tutorial", GameConfig.tutorial);
		assertNull(find("skip"));
		// Sprints (10 diamonds each) carry the hero through all the maps: the match is won.
		for (int i = 0; i < 400 && BattleStage.mapIndex != 6; i++) {
			if (BattleStage.actionCooldown == 0f && find("dash") != null) tap(device, "dash");
			device.frames(5);
		}
		assertEquals(1, player.getItems().size());
		assertEquals("room 0's prize", 1000, player.getItems().get(0).lastHourSlot);
		// Back in the rooms; the win's prize is claimable once its time is up.
		for (int i = 0; i < 60 && find("prize") == null; i++) device.frames(10);
		player.getItems().get(0).duration = 0;
		tap(device, "prize");
		shot("i3-prize");
		int gold = player.getGold();
		tap(device, "get");
		assertEquals(gold + 1000, player.getGold());
		assertEquals(0, player.getItems().size());
	}

	@Test
	public void c3TheBoostsOfTheHudSprintAndAreCounted() throws Exception {
		player.setOpeningSprintCount(1);
		player.setUltimateSprintCount(1);
		beginStageOne();
		tap(device, "sprint");
		assertEquals(0, player.getOpeningSprintCount());
		assertTrue(BattleStage.dashTimer > 0f);
		assertNull(find("sprint"));
		tap(device, "ultimate");
		shot("c3-ultimate");
		assertEquals(0, player.getUltimateSprintCount());
		assertTrue(BattleStage.dashTimer > 0f && BattleStage.crackTimer > 5f);
		assertNull(find("ultimate"));
	}

	@Test
	public void c6TheClearedStagesLotteryOneBoxThenAllForFiftyDiamondsAndTheBonus() throws Exception {
		beginStageOne();
		runTo(1e9f);
		assertTrue(BattleStage.stageFinished);
		device.frames(60);
		shot("c6-clear");
		BattleStage screen = BattleStage.instance;
		tap(device, "box0");
		device.frames(30);
		shot("c6-boxes");
		assertEquals(0, BattleStage.pendingIndex);
		assertNull("the boxes are gone", find("box0"));
		// The six other boxes show what they held; all of them cost 50 diamonds.
		int coins = player.getCoins(), diamonds = player.getDiamonds() - 50, souls = player.getSoulCount(), shields = player.getShields();
		for (BattleUnit unit : new BattleUnit[] { screen.choiceB, screen.mapNodeC, screen.choiceE, screen.choiceD, screen.mapNodeF, screen.choiceF }) {
			coins += unit.getType() == 1 ? unit.getCount() : 0;
			diamonds += unit.getType() == 2 ? unit.getCount() : 0;
			souls += unit.getType() == 6 ? unit.getCount() : 0;
			shields += unit.getType() == 3 ? unit.getCount() : 0;
		}
		// The boss's end (ClearTargetAction) left no aiming effect and AimTargetTask's count at 0.
		assertNull(BattleStage.attackEffect);
		assertEquals(0, BattleStage.attackCooldown);
		// The clear panel's photo saves the screen (SaveAlbumHandler).
		tap(device, "photo");
		assertTrue(shown("已保存在相册"));
		tap(device, "claimAll");
		assertTrue(shown("获得:"));
		assertEquals(coins, player.getCoins());
		assertEquals(diamonds, player.getDiamonds());
		assertEquals(souls, player.getSoulCount());
		assertEquals(shields, player.getShields());
		assertNull("all were taken", find("claimAll"));
		// The bonus box reveals one more.
		tap(device, "box7");
		device.frames(30);
		shot("c6-bonus");
		assertEquals(souls + screen.bonusReward.getCount(), player.getSoulCount());
		assertNull(find("box7"));
		// The claim opens stage 2 and saves; the rank list leads to the result screen.
		tap(device, "claim");
		assertEquals(1, player.getUnlockedLevels()[1]);
		assertEquals(1, GameData.playerData.getFeatureUnlocks()[1]);
		device.frames(400);
		shot("c6-rank");
		tap(device, "quit");
		for (int i = 0; i < 60 && !(BaseGame.getScreen() instanceof GameContext); i++) device.frames(10);
		assertTrue("the rank list leads through the result screen to the menu", BaseGame.getScreen() instanceof GameContext);
	}

	@Test
	public void c6AClearWhoseRankDoesNotRiseGoesOnToTheResultScreen() throws Exception {
		player.getTargetCounters()[28] = 1; // the story's rank (RankList's left rank) is already the first
		beginStageOne();
		runTo(1e9f);
		tap(device, "box0");
		tap(device, "claim");
		assertEquals(1, player.getUnlockedLevels()[1]);
		for (int i = 0; i < 60 && !(BaseGame.getScreen() instanceof GameContext); i++) device.frames(10);
		assertTrue("the result screen leads to the menu", BaseGame.getScreen() instanceof GameContext);
	}

	@Test
	public void c7ALostStagesChestsPayTheRetryCostsFortyGemsAndTheUpgradeLeavesForTheMenu() throws Exception {
		beginStageOne();
		runTo(1100f);
		assertEquals(1, BattleStage.mapIndex);
		// A fall, and the revive's time runs out: the stage is lost.
		PlayerHero.stop();
		for (int i = 0; i < 100 && BattleStage.mapIndex != 6; i++) device.frames(10);
		assertFalse(BattleStage.stageFinished);
		device.frames(30);
		shot("c7-result");
		// A player the PK page has not registered submits no score (the server would refuse it).
		boolean refused = false;
		for (int i = 0; i < 60; i++) {
			device.frames(1);
			Thread.sleep(20);
			refused |= shown("上传失败");
		}
		assertFalse(refused);
		assertNotNull(find("kefu"));
		// The chest earned by the distance pays 100 coins, and shows them; the ones not earned tell to run further.
		int coins = player.getCoins();
		tap(device, "baoxiang1");
		assertEquals(coins + 100, player.getCoins());
		assertEquals(100, ((DigitLabel) find("coins1")).getValue());
		tap(device, "nobaoxiang3");
		assertTrue(shown("奔跑越远越有机会获得更好的宝箱！"));
		// The result's gift pack (9) is offered; closing it leaves the result as it was.
		tap(device, "buyLibao");
		assertNotNull(find("buy"));
		tap(device, "close");
		assertNull("the offer is closed", find("buy"));
		assertEquals(6, BattleStage.mapIndex);
		// The retry of a stage not yet paid for costs 40 gems; short of them, the shortage message.
		player.setGems(30);
		tap(device, "restart");
		shot("c7-short");
		assertTrue(shown("钻石不足！~"));
		assertEquals(30, player.getGems());
		tap(device, "close");
		// Its start offers the wind pack (36) instead, which the billing refuses.
		tap(device, "start");
		tap(device, "buy");
		assertEquals("购买道具失败！", ShadowToast.getTextOfLatestToast());
		assertNull("the offer is closed", find("buy"));
		assertEquals(30, player.getGems());
		player.setGems(50);
		tap(device, "restart");
		device.frames(10);
		assertEquals(10, player.getGems());
		assertEquals(1, BattleStage.mapIndex);
		assertTrue(BattleStage.scrollOffset2 < 200f);
		// Lost again: "我要升级" leaves for the menu.
		PlayerHero.stop();
		for (int i = 0; i < 100 && BattleStage.mapIndex != 6; i++) device.frames(10);
		device.frames(30);
		tap(device, "levelup");
		for (int i = 0; i < 60 && !(BaseGame.getScreen() instanceof GameContext); i++) device.frames(10);
		assertTrue("the result screen loads the menu", BaseGame.getScreen() instanceof GameContext);
		assertEquals(0, GameContext.drawCount);
	}

	@Test
	public void c4ThePauseMenusStrategyGuideOffersThePowerUpgradeWhichTheBillingRefusesAndClosesAndOpensAgain() throws Exception {
		beginStageOne();
		runTo(100f);
		int level = player.getFirstCharacterLevel();
		tap(device, "pause");
		tap(device, "gonglue");
		assertEquals("购买道具失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(level, player.getFirstCharacterLevel());
		tap(device, "close");
		assertNull(find("close"));
		tap(device, "gonglue");
		assertEquals("whole again", 1f, find("close").getParent().getScaleX(), 0f);
		tap(device, "close");
		assertNotNull("the pause menu stays", find("resume"));
	}

	@Test
	public void c4TheTaskTipTheHelpAndTheQuestionBeforeQuittingAStoryStage() throws Exception {
		beginStageOne();
		// the HUD's task button, tapped at once: the monster ahead is not yet met
		device.tap(510f, 40f);
		device.frames(2);
		assertTrue("the stage's goal (TaskTipListener)", shown("目标: 0/1"));
		// The back key pauses, asks in the pause menu, and closes the question again.
		device.back();
		device.frames(2);
		assertEquals(3, BattleStage.mapIndex);
		assertNotNull(find("resume"));
		device.back();
		device.frames(2);
		assertNotNull(find("exit"));
		device.back();
		device.frames(2);
		assertNull(find("exit"));
		tap(device, "help");
		assertTrue(shown("二段跳"));
		tap(device, "quit");
		tap(device, "no");
		assertNull(find("exit"));
		assertEquals(3, BattleStage.mapIndex);
		tap(device, "quit");
		shot("c4-quit");
		tap(device, "yes");
		for (int i = 0; i < 60 && !(BaseGame.getScreen() instanceof GameContext); i++) device.frames(10);
		assertTrue("the result screen loads the menu", BaseGame.getScreen() instanceof GameContext);
		assertEquals(0, GameContext.drawCount);
		assertEquals("a quit stage opens no other", 0, player.getUnlockedLevels()[1]);
	}

	@Test
	public void j2TheTeachMapsPromptsWaitForTheirTaps() throws Exception {
		tap(device, "set");
		tap(device, "teach");
		String[] kinds = { "Continue", "ResetPanel", "PanelClose", "ExitDialogConfirm" };
		for (String kind : kinds) {
			for (int i = 0; i < 100 && find("prompt") == null; i++) {
				device.frames(10);
				if (BattleStage.mapIndex == 2 && find("continue") != null) tap(device, "continue");
			}
			assertEquals(kind, 3, BattleStage.mapIndex);
			float at = BattleStage.scrollOffset2;
			device.frames(10);
			assertEquals("the run waits", at, BattleStage.scrollOffset2, 0f);
			shot("j2-" + kind);
			tap(device, "prompt");
			assertNull(kind, find("prompt"));
			assertTrue(kind, BattleStage.scrollOffset2 > at);
		}
		for (int i = 0; i < 200 && find("done") == null; i++) {
			device.frames(10);
			if (BattleStage.mapIndex == 2 && find("continue") != null) tap(device, "continue");
		}
		tap(device, "done");
		for (int i = 0; i < 60 && !(BaseGame.getScreen() instanceof GameContext); i++) device.frames(10);
		assertTrue(BaseGame.getScreen() instanceof GameContext);
	}

	@Test
	public void c8TheEndlessRunCountsItsTimeAndItsTaskIsTheBestScore() throws Exception {
		player.getModeUnlocks()[7] = 1;
		tap(device, "endless");
		tap(device, "beginPk");
		device.frames(10);
		Thread.sleep(2100);
		device.frames(2);
		shot("c8-timer");
		Label time = (Label) ((com.badlogic.gdx.scenes.scene2d.Group) find("timer")).getChildren().first();
		assertTrue(time.getText().toString(), Integer.parseInt(time.getText().toString()) >= 2);
		tap(device, "task");
		assertTrue(shown("超过最佳成绩"));
	}

	@Test
	public void c9TheSprintsGiftPackOfferIsRefusedByTheBillingAndGrantedOnceWhenPaidAndTheRunGoesOn() throws Exception {
		beginStageOne();
		runTo(200f);
		// Short of diamonds, the stage sprint offers the gift pack (10): the billing refuses it.
		player.setDiamonds(5);
		int gold = player.getGold();
		tap(device, "dash");
		shot("c9-offer");
		float scrolled = BattleStage.scrollOffset2;
		tap(device, "buy");
		assertEquals("购买道具失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(5, player.getDiamonds());
		assertEquals(gold, player.getGold());
		assertNull("the offer is gone", find("buy"));
		assertTrue("the run goes on", BattleStage.scrollOffset2 > scrolled);
		runTo(BattleStage.scrollOffset2 + 50f);
		// Paid: the pack is granted once, and the run goes on.
		PaidBilling.on();
		try {
			tap(device, "dash");
			tap(device, "buy");
			device.frames(30);
			assertEquals(5 + 410, player.getDiamonds());
			assertEquals(gold + 5000, player.getGold());
			assertTrue("onResult ended the offer's pause (the boss may hold the map)", BattleStage.mapIndex != 3);
		} finally {
			PaidBilling.off();
		}
	}
}
