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
		GameData.playerData = GameData.PlayerData = GameData.profile = GameData.player = GameData.save = new PlayerData();
		GameData.loadMedals("medal");
		GameData.loadPets("petData");
		player = GameData.playerData;
		GameContext.mapType = 0;
		GameContext.drawCount = 0;
		GameContext.dialogGroup = null;
		showHall();
	}

	private void showHall() throws Exception {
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

	/** What the gift box and the treasure hunt hand out, counted together (gold by the 500). */
	private int items() {
		return player.getGold() / 500 + player.getShields() + player.getRelayCount() + player.getOpenFlyCount()
				+ player.getSoulCount();
	}

	private void toPetPage() throws Exception {
		player.getUnlockFlags()[3] = 1;
		tap("pet");
	}

	@Test
	public void aPetDrawnForGoldIsCarriedIntoTheRun() throws Exception {
		player.setGold(3500);
		toPetPage();
		tap("buyPet1");
		device.frames(30);
		assertEquals(500, player.getGold());
		assertEquals(1, player.getSlots().size());
		int pet = player.getSlots().get(0);
		assertEquals("saved", 1, SaveManager.load().getSlots().size());

		tap("pet0");
		tap("yes");
		assertEquals(pet, player.getSelectedPet());
		assertTrue(player.hasSelection());
		assertEquals("saved", pet, SaveManager.load().getSelectedPet());
		assertNotNull("the page stays", find("buyPet1"));
	}

	@Test
	public void theTreasureHuntDrawsTenFor270Diamonds() throws Exception {
		player.setDiamonds(300);
		toPetPage();
		tap("xunbao");
		int before = items();
		tap("ten");
		device.frames(90);
		assertEquals(30, player.getDiamonds());
		assertTrue("ten rewards", items() >= before + 10);
		assertEquals("saved", 30, SaveManager.load().getDiamonds());
	}

	@Test
	public void theGiftBoxOpensOnceAndTheDailyGiftComesOnceADay() throws Exception {
		player.setGiftCount(1);
		int before = items();
		tap("gift");
		tap("open");
		device.frames(60);
		tap("getGift");
		assertEquals(0, player.getGiftCount());
		assertTrue("a reward", items() > before);
		assertEquals("saved", 0, SaveManager.load().getGiftCount());

		// no box left: the gift button leads to the day's free gift
		int gold = player.getGold();
		int diamonds = player.getDiamonds();
		tap("gift");
		tap("daily");
		assertEquals(gold + 1888, player.getGold());
		assertEquals(diamonds + 20, player.getDiamonds());
		assertNull("taken", find("daily"));
		showHall();
		tap("gift");
		assertNull("not again today", find("daily"));
		assertEquals(gold + 1888, player.getGold());
	}

	@Test
	public void aDoneMissionPaysAndTheNextBegins() throws Exception {
		// the first mission counts runs played: fifteen
		player.setTotalCount(15);
		int gold = player.getGold();
		int sprints = player.getSprintCount();
		tap("mainQuset");
		tap("getButton");
		device.frames(200);
		assertEquals(gold + 150, player.getGold());
		assertEquals(sprints + 1, player.getSprintCount());
		assertEquals(2, player.getMissionIndex());
		assertEquals("saved", 2, SaveManager.load().getMissionIndex());
		tap("goButton");
		assertNull("closed", MissionPanel.instance.getStage());
	}
}
