package com.pridanor.girlsfighting.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.MainActivity;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;
import com.pridanor.girlsfighting.core.BaseGame;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.device.Device;

/**
 * The menu's rules through its own listeners, on the device: the feature gates, the price checks
 * and their shortage paths, and the rewards (medals, activation codes).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private final Device device = new Device();
	private PlayerData player;
	private GameContext menu;

	@Before
	public void atTheHall() throws Exception {
		device.start(MainActivity.class);
		// a new player under each of the profile's names
		GameData.playerData = GameData.PlayerData = GameData.profile = GameData.player = GameData.save = new PlayerData();
		// the tables the loading screen reads, which this test passes by
		GameData.loadMedals("medal");
		GameData.loadPets("petData");
		player = GameData.playerData;
		// the menu's statics outlive a test: each starts at the hall
		GameContext.mapType = 0;
		GameContext.drawCount = 0;
		GameContext.dialogGroup = null;
		GameContext.lastRewardTime = 0;
		BaseGame.changeScreen(GameMain.menuScreen);
		menu = GameContext.instance;
		device.frames(2);
	}

	/** Taps the middle of the named actor, wherever it is on the stage, and lets the menu act. */
	private void tap(String name) throws Exception {
		Actor actor = find(name);
		assertNotNull(name, actor);
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		device.tap(at.x, at.y);
		device.frames(30);
	}

	private static Actor find(String name) {
		for (Layer layer : new Layer[] { Layer.most, Layer.top, Layer.ui, Layer.sprite, Layer.map }) {
			Actor actor = layer.findActor(name);
			if (actor != null) return actor;
		}
		return null;
	}

	@Test
	public void featuresOpenOnlyAfterTheirStage() throws Exception {
		tap("pet");
		assertEquals(0, menu.pageIndex);
		assertNull(find("buyPet1"));

		player.getUnlockFlags()[3] = 1;
		tap("pet");
		assertEquals(4, menu.pageIndex);
		assertNotNull(find("buyPet1"));
	}

	@Test
	public void theSettingsSwitchesAreKeptInTheProfile() throws Exception {
		tap("set");
		tap("button1");
		tap("caozuo");
		assertTrue(!player.isMusicOn());
		assertTrue(player.isJumpRight());
		assertTrue("saved", SaveManager.load().isJumpRight());
		tap("button1");
		assertTrue(player.isMusicOn());
	}

	@Test
	public void preRunItemsCheckTheGoldAndCountTheSpend() throws Exception {
		tap("start");
		tap("stage1");
		assertEquals(1, GameContext.drawCount);

		player.setGold(500);
		tap("buy4");
		assertEquals(500, player.getGold());
		assertEquals(0, player.getItemCountB());
		assertNotNull("the shortage dialog", GameContext.dialogGroup);
		GameContext.closeDialog(menu);

		player.setGold(1000);
		tap("buy4");
		assertEquals(200, player.getGold());
		assertEquals(1, player.getItemCountB());
		assertEquals(800, player.getTargetCounters()[8]);
	}

	@Test
	public void diamondsBuyEnergyOnlyWhenThereAreEnough() throws Exception {
		GameContext.selectMapType(menu, 2);
		int energy = player.getEnergy();
		player.setDiamonds(10);
		tap("yes1");
		assertEquals(10, player.getDiamonds());
		assertEquals(energy, player.getEnergy());

		// the shortage offered a gift pack: declined
		tap("no");
		player.setDiamonds(30);
		tap("yes1");
		assertEquals(10, player.getDiamonds());
		assertEquals(energy + 10, player.getEnergy());
	}

	@Test
	public void roomsNeedTheirStakeAndPayTheirWins() throws Exception {
		player.getModeUnlocks()[3] = 1;
		tap("run");
		player.setGold(1000);
		tap("room1");
		assertNotNull("the shortage dialog", GameContext.dialogGroup);
		assertEquals(1998, GameContext.giftCountStatic);
		assertEquals(1000, player.getGold());
		GameContext.closeDialog(menu);

		// a win of room 0 whose waiting time has passed
		player.getItems().add(new GameItem("rival", false, 0, 0, 1, 1000, false, 0, 500, 1, 1, 0, 0, 0, 30));
		player.setItemCount(1);
		GameContext.itemCount = 0;
		tap("prize");
		tap("get");
		assertEquals(2000, player.getGold());
		assertEquals(0, player.getItems().size());
	}

	@Test
	public void aReachedMedalPaysOnce() throws Exception {
		// the first event of kind 0 reaches the three medals that count it once
		GameContext.applyReward(0, 0);
		assertEquals(3, claimable());
		int gold = player.getGold();
		tap("achievement");
		tap("get");
		assertEquals(gold + GameData.stages.get(0).coinReward, player.getGold());
		assertEquals(2, player.getRewardStates()[0]);
		assertEquals(2, claimable());
	}

	private int claimable() {
		int n = 0;
		for (int state : player.getRewardStates()) {
			if (state == 1) n++;
		}
		return n;
	}

	@Test
	public void anActivationCodeRedeemsOnce() {
		ActivationCodeInputListener input = new ActivationCodeInputListener(menu);
		int gold = player.getGold();
		input.input("nope");
		assertEquals(gold, player.getGold());

		input.input("GF1003");
		int granted = player.getGold();
		assertTrue(granted > gold);
		input.input("gf1003");
		assertEquals(granted, player.getGold());
	}
}
