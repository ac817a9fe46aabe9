package com.pridanor.girlsfighting.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.device.Device;

/**
 * Runs the app on the device stand-in up to the menu: the role screen's level-up, evolve and buy
 * rules, the mount screen's upgrade, buy, equip and slide, the lucky wheel's draws, paid spin and
 * phone-credit redeem, and the mission panel's completion and reward.
 */
@RunWith(RobolectricTestRunner.class)
public class RoleMountWheelTest {

	private final Device device = new Device();
	private PlayerData player;

	/** The app from its launch to the menu, as the player gets there. */
	private void start() throws Exception {
		Taps.startAtTheHall(device);
		player = GameData.playerData;
	}

	/** The app's music stops with the test, as it would when the app closes. */
	@After
	public void stopMusic() {
		SoundPlayer.stopMusic();
	}

	/** The shortage dialog up names the currency short. */
	private static void assertShort(String question) {
		assertTrue(question, Taps.hasLabel(GameContext.dialogGroup, question));
	}

	@Test
	public void roleLevelsUpForItsCostEvolvesWithExpAndGemsAndIsBoughtWithCoins() throws Exception {
		start();
		GameContext.setLayersVisible(GameContext.instance, false);
		Taps.takeOffLicenceWarning(device);
		BattleScene scene = (BattleScene) GameContext.instance.contentPanel;
		device.frames(2);

		// Level 1 costs 100 coins: 99 is short and changes nothing, 150 pays and levels up.
		player.setCoins(99);
		scene.levelUp(0);
		assertEquals(1, player.getRole0Level());
		assertEquals(99, player.getCoins());
		assertShort("金币不足，是否前往购买？");
		player.setCoins(150);
		int progress = player.getTaskProgress();
		scene.levelUp(0);
		assertEquals(2, player.getRole0Level());
		assertEquals(50, player.getCoins());
		assertEquals(progress + 5, player.getTaskProgress());
		// Every tenth level is paid in gems: 10 at level 10.
		player.setLevelSlot0(10);
		BattleScene.rebuildRolePanel(scene);
		player.setGems(9);
		scene.levelUp(0);
		assertEquals(10, player.getRole0Level());
		assertShort("钻石不足，是否前往充值？");
		player.setGems(15);
		scene.levelUp(0);
		assertEquals(11, player.getRole0Level());
		assertEquals(5, player.getGems());

		// Stage 0 needs 20 exp and 20 gems. Short exp opens the item panel; short gems change nothing.
		player.setRole0Exp(19);
		player.setGems(100);
		BattleScene.showEvolvePanel(scene);
		BattleScene.evolve(scene);
		assertEquals(0, player.getRole0Stage());
		assertEquals(1, BattleScene.state);
		player.setRole0Exp(25);
		player.setGems(19);
		BattleScene.showEvolvePanel(scene);
		BattleScene.evolve(scene);
		assertEquals(0, player.getRole0Stage());
		assertShort("钻石不足，是否前往充值？");
		player.setGems(30);
		BattleScene.showEvolvePanel(scene);
		BattleScene.evolve(scene);
		assertEquals(1, player.getRole0Stage());
		assertEquals(5, player.getRole0Exp());
		assertEquals(10, player.getGems());
		// The 3.6 s animation plays on the evolve popup and empties it at the end.
		device.frames(240);
		assertEquals(0, scene.evolvePanel.getChildren().size);

		// The wheel turns on to role 1, which 2000 coins buy.
		scene.rolePanel.addAction(BattleScene.spinThenSnap(scene, scene.roleActors));
		device.frames(120);
		assertEquals(1, scene.role);
		player.setCoins(1999);
		new PurchaseListener(scene).onRelease(null);
		assertFalse(player.isRole1Unlocked());
		player.setCoins(2500);
		new PurchaseListener(scene).onRelease(null);
		assertTrue(player.isRole1Unlocked());
		assertEquals(500, player.getCoins());
	}

	@Test
	public void mountUpgradesForItsCurrencyIsBoughtEquippedAndSlides() throws Exception {
		start();
		GameContext.refreshScreen(GameContext.instance);
		Taps.takeOffLicenceWarning(device);
		MapScene scene = (MapScene) GameContext.instance.contentPanel;
		device.frames(2);

		// Mount 0 is upgraded with coins: 200 at level 1.
		player.setCoins(199);
		scene.upgrade(0);
		assertEquals(1, player.getFirstMountLevel());
		player.setCoins(300);
		scene.upgrade(0);
		assertEquals(2, player.getFirstMountLevel());
		assertEquals(100, player.getCoins());

		// Equip the shown mount, then take it off.
		new SelectAndConfirmListener(scene).onRelease(null);
		assertTrue(player.isMountEquipped());
		assertEquals(scene.selectedIndex, player.getSelectedMount());
		new ConfirmDeclineListener(scene).onRelease(null);
		assertFalse(player.isMountEquipped());

		// The right arrow turns to the next mount; the panels are rebuilt and take touches again.
		int shown = scene.selectedIndex;
		new SlideOutClickListener2(scene, true, scene.mountIcons).touchUp(null, 0, 0, 0, 0);
		assertFalse(scene.mainGroup.isTouchable());
		device.frames(120);
		assertEquals((shown + 1) % scene.visibleCount, scene.selectedIndex);
		assertTrue(scene.mainGroup.isTouchable());

		// Mount 1 is bought with gems at its price.
		scene.selectedIndex = 1;
		int price = GameData.PetRegistry.get(1).getCost();
		player.setGems(price - 1);
		new PurchaseItemListener(scene).onRelease(null);
		assertFalse(player.isSecondMountOwned());
		player.setGems(price);
		new PurchaseItemListener(scene).onRelease(null);
		assertTrue(player.isSecondMountOwned());
		assertEquals(0, player.getGems());

		// With mount 2 equipped the screen opens again.
		scene.selectedIndex = 2;
		new SelectAndConfirmListener(scene).onRelease(null);
		GameContext.refreshScreen(GameContext.instance);
		scene = (MapScene) GameContext.instance.contentPanel;
		assertEquals(2, scene.selectedIndex);
	}

	@Test
	public void wheelDrawsByFilledSlotsPaysGoldPerSpinAndRedeemsFiveSlots() throws Exception {
		start();
		LuckyWheelPanel wheel = new LuckyWheelPanel();
		LayerManager.addToLayer(Layer.top, wheel);

		// Empty slots always draw a gain, five filled slots never do.
		for (int i = 0; i < 30; i++) {
			wheel.slotCount = 0;
			LuckyWheelPanel.startSpin(wheel);
			assertTrue(wheel.rewardCode > 0);
			wheel.slotCount = 5;
			LuckyWheelPanel.startSpin(wheel);
			assertTrue(wheel.rewardCode <= 0);
		}
		wheel.spinning = false;
		LuckyWheelPanel.setIdle(wheel);

		// A gold spin costs 3000; short of it nothing turns.
		player.setGold(2999);
		new SpinWheelListener(wheel).onRelease(null);
		assertTrue(wheel.idle);
		assertEquals(2999, player.getGold());
		player.setGold(5000);
		wheel.slotCount = 2;
		new SpinWheelListener(wheel).onRelease(null);
		assertFalse(wheel.idle);
		assertEquals(2000, player.getGold());
		assertEquals("the hall's bar", 2000, GameContext.instance.cachedCoins);
		// The pointer stops on its sector and the slots change by the sector's code, saved.
		int code = wheel.rewardCode;
		device.frames(600);
		assertTrue(wheel.idle);
		assertEquals(Math.max(0, 2 + code), wheel.slotCount);
		assertEquals(wheel.slotCount, player.getSlotCount());

		// The phone-credit button redeems five slots and gives the spin button back.
		ButtonActor redeem = new ButtonActor(wheel.atlas.findRegion("36"), wheel.atlas.findRegion("36"), 0, 0, "huafei", 0);
		ButtonActor spin = new ButtonActor(wheel.atlas.findRegion("27"), wheel.atlas.findRegion("27"), 0, 0, "redPacket", 0);
		wheel.slotCount = 4;
		new ScoreDecreaseListener(wheel, redeem, spin).onRelease(null);
		assertEquals(4, wheel.slotCount);
		wheel.slotCount = 5;
		new ScoreDecreaseListener(wheel, redeem, spin).onRelease(null);
		assertEquals(0, wheel.slotCount);
		assertEquals(0, player.getSlotCount());
		assertFalse(redeem.isVisible());
		assertTrue(spin.isVisible());
	}

	@Test
	public void missionCompletesAtItsTargetAndItsRewardIsMultipliedAndAdvancesTheMission() throws Exception {
		start();
		// Mission 2: a best score of 2000.
		player.setMissionIndex(2);
		player.getBestScores()[0] = 1999;
		assertFalse(MissionPanel.hasEnoughMaterials());
		player.getBestScores()[0] = 2000;
		assertTrue(MissionPanel.hasEnoughMaterials());

		// The quest button's completion mark, which the claim shows or hides.
		GameContext.instance.missionHint = new Actor();
		MissionPanel panel = new MissionPanel();
		LayerManager.addToLayer(Layer.top, panel);
		player.setCoins(0);
		player.setGems(0);
		MissionPanel.grantReward(panel, 2, 1, 200, 3);
		assertEquals(400, player.getCoins());
		assertEquals(6, player.getGems());
		assertEquals(3, player.getMissionIndex());
	}
}
