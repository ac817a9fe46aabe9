package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.popup.Taps.find;
import static com.pridanor.girlsfighting.popup.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.MainActivity;
import com.pridanor.girlsfighting.battle.GameDataTest;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;
import com.pridanor.girlsfighting.core.BaseGame;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.device.Device;

/**
 * The rewards through the hall's own buttons, on the device: pet eggs and the carried pet (F1), the
 * treasure hunt (F2), the gift box and the daily gift (H1), the missions (H3), and the rules they
 * rest on (what a draw gives, the shortages).
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
	private final Device device = new Device();
	private PlayerData player;
	private GameContext menu;

	@Before
	public void atTheHall() throws Exception {
		device.start(MainActivity.class);
		// the tables the loading screen reads, which this test passes by
		GameDataTest.loadTables();
		player = Taps.newPlayerInTheHall(device);
		menu = GameContext.instance;
	}

	private void showHall() throws Exception {
		BaseGame.changeScreen(GameMain.menuScreen);
		menu = GameContext.instance;
		device.frames(2);
	}

	/** What the gift box and the treasure hunt hand out, counted together (gold by the 500). */
	private int items() {
		return player.getGold() / 500 + player.getShields() + player.getRelayCount() + player.getOpenFlyCount()
				+ player.getSoulCount();
	}

	private void toPetPage() throws Exception {
		player.getUnlockFlags()[3] = 1;
		tap(device, "pet");
	}

	@Test
	public void aPetDrawnForGoldIsCarriedIntoTheRun() throws Exception {
		player.setGold(3500);
		toPetPage();
		tap(device, "buyPet1");
		device.frames(30);
		assertEquals(500, player.getGold());
		assertEquals(1, player.getSlots().size());
		int pet = player.getSlots().get(0);
		assertEquals("saved", 1, SaveManager.load().getSlots().size());

		tap(device, "pet0");
		tap(device, "yes");
		assertEquals(pet, player.getSelectedPet());
		assertTrue(player.hasSelection());
		assertEquals("saved", pet, SaveManager.load().getSelectedPet());
		assertNotNull("the page stays", find("buyPet1"));
	}

	@Test
	public void theFirstPetIsAGuidedFreeDraw() throws Exception {
		// the pet feature's announcement (code 6) for a player without a pet
		player.getFeatureUnlocks()[3] = 1;
		int gold = player.getGold();
		showHall();
		tap(device, "opened");
		tapHint();
		tapHint();
		device.frames(200);
		assertEquals(1, player.getSlots().size());
		assertEquals(0, player.getSelectedPet());
		assertTrue("carried", player.hasSelection());
		assertEquals(gold, player.getGold());
		assertNotNull("the pet page", find("buyPet1"));
	}

	@Test
	public void theTreasureHuntDrawsTenFor270Diamonds() throws Exception {
		player.setDiamonds(300);
		toPetPage();
		tap(device, "xunbao");
		int before = items();
		tap(device, "ten");
		device.frames(90);
		assertEquals(30, player.getDiamonds());
		assertTrue("ten rewards", items() >= before + 10);
		assertEquals("saved", 30, SaveManager.load().getDiamonds());
	}

	@Test
	public void theGiftBoxOpensOnceAndTheDailyGiftComesOnceADay() throws Exception {
		player.setGiftCount(1);
		int before = items();
		tap(device, "gift");
		tap(device, "open");
		device.frames(60);
		tap(device, "getGift");
		assertEquals(0, player.getGiftCount());
		assertTrue("a reward", items() > before);
		assertEquals("saved", 0, SaveManager.load().getGiftCount());

		// no box left: the gift button leads to the day's free gift
		int gold = player.getGold();
		int diamonds = player.getDiamonds();
		tap(device, "gift");
		tap(device, "daily");
		assertEquals(gold + 1888, player.getGold());
		assertEquals(diamonds + 20, player.getDiamonds());
		assertNull("taken", find("daily"));
		showHall();
		tap(device, "gift");
		assertNull("not again today", find("daily"));
		assertEquals(gold + 1888, player.getGold());
	}

	@Test
	public void aDoneMissionPaysAndTheNextBegins() throws Exception {
		// the first mission counts runs played: fifteen
		player.setTotalCount(15);
		int gold = player.getGold();
		int sprints = player.getSprintCount();
		tap(device, "mainQuset");
		tap(device, "getButton");
		device.frames(200);
		assertEquals(gold + 150, player.getGold());
		assertEquals(sprints + 1, player.getSprintCount());
		assertEquals(2, player.getMissionIndex());
		assertEquals("saved", 2, SaveManager.load().getMissionIndex());
		tap(device, "goButton");
		assertNull("closed", MissionPanel.instance.getStage());
	}

	@Test
	public void petDrawsNeedTheirPriceAndTheGoldEggEndsWithItsLastPet() throws Exception {
		player.setGold(2999);
		toPetPage();
		tap(device, "buyPet1");
		assertEquals(2999, player.getGold());
		assertEquals(0, player.getSlots().size());
		assertNotNull("the shortage dialog", GameContext.dialogGroup);
		GameContext.closeDialog(menu);

		// the gold egg holds six pets; the last of its order comes last and takes the draw away
		player.setGold(6 * 3000);
		menu.updateUi();
		for (int i = 0; i < 6; i++) {
			assertFalse("the last comes last", player.getSlots().contains(menu.primaryOrder[5]));
			tap(device, "buyPet1");
			device.frames(30);
		}
		assertEquals(0, player.getGold());
		assertEquals(6, player.getSlots().size());
		assertNull(find("buyPet1"));
		assertNotNull(find("buyPet2"));
	}

	@Test
	public void theTreasurePageChecksTheDiamonds() throws Exception {
		GameContext.mapType = 1;
		showHall();
		tap(device, "xunbao");
		player.setDiamonds(29);
		tap(device, "xunbao1");
		assertEquals(29, player.getDiamonds());
		assertNotNull("the shortage dialog", GameContext.dialogGroup);
		GameContext.closeDialog(menu);

		player.setDiamonds(30);
		int before = items();
		tap(device, "xunbao1");
		device.frames(60);
		assertEquals(0, player.getDiamonds());
		assertTrue("one reward", items() > before);
	}

	@Test
	public void theStagesOpeningRewardsArePaidOnce() throws Exception {
		// stage 5 opened: its announcement pays 100 gold and one gift box, once
		player.getUnlockedLevels()[4] = 1;
		player.getFeatureUnlocks()[5] = 1;
		int gold = player.getGold();
		int boxes = player.getGiftCount();
		showHall();
		tap(device, "opened");
		assertEquals(gold + 100, player.getGold());
		assertEquals(boxes + 1, player.getGiftCount());
		player.getFeatureUnlocks()[5] = 1;
		showHall();
		tap(device, "opened");
		assertEquals(gold + 100, player.getGold());

		// the first feature's guidance ends with 100 gold (CoinRewardListener)
		player.getFeatureUnlocks()[1] = 1;
		showHall();
		tap(device, "opened");
		tapHint();
		tapHint();
		assertEquals(gold + 200, player.getGold());
		assertEquals(2, player.getAwardStates()[1]);
	}

	/** The guidance's hint: the last image of the dialog group. */
	private void tapHint() throws Exception {
		Actor hint = GameContext.dialogGroup.getChildren().peek();
		Vector2 at = hint.localToStageCoordinates(new Vector2(hint.getWidth() / 2, hint.getHeight() / 2));
		device.tap(at.x, at.y);
		device.frames(30);
	}

	@Test
	public void missionsReadWhatThePlayerDid() throws Exception {
		// type 6: the mounts' levels
		player.setMissionIndex(3);
		assertTrue(!MissionPanel.hasEnoughMaterials());
		player.setSecondMountLevel(2);
		assertTrue(MissionPanel.hasEnoughMaterials());
		// type 19: a feature a cleared stage opened
		player.setMissionIndex(5);
		assertTrue(!MissionPanel.hasEnoughMaterials());
		player.getFeatureUnlocks()[2] = 1;
		assertTrue(MissionPanel.hasEnoughMaterials());
		// type 3: the runs played, one a run
		player.setMissionIndex(1);
		player.setTotalCount(14);
		GameContext.mapType = 1;
		GameContext.drawCount = 1;
		BaseGame.changeScreen(GameMain.loadingScreen);
		assertEquals(15, player.getTotalCount());
		assertTrue(MissionPanel.hasEnoughMaterials());
	}

	@Test
	public void theVipClaimOfAMissionPaysDoubleOnlyForVip() throws Exception {
		player.setTotalCount(15);
		int gold = player.getGold();
		tap(device, "mainQuset");
		tapVipClaim();
		device.frames(200);
		assertEquals(gold, player.getGold());
		assertEquals(1, player.getMissionIndex());
		assertNotNull("the VIP offer", find("buy"));

		GameContext.closeDialog(menu);
		player.activateVip();
		tapVipClaim();
		device.frames(200);
		assertEquals(gold + 300, player.getGold());
		assertEquals(2, player.getMissionIndex());
	}

	/** The panel's VIP claim: the second of its two buttons named "goButton" (the first closes it). */
	private void tapVipClaim() throws Exception {
		Actor vip = null;
		for (Actor a : ((Group) MissionPanel.instance.getChildren().peek()).getChildren()) {
			if ("goButton".equals(a.getName())) vip = a;
		}
		Vector2 at = vip.localToStageCoordinates(new Vector2(vip.getWidth() / 2, vip.getHeight() / 2));
		device.tap(at.x, at.y);
		device.frames(30);
	}
}
