package com.pridanor.girlsfighting.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.device.Device;
import com.zwmobi4096.sdk.PaidBilling;

/** The role screen's wheel, selection and gold shortage, and VIP: bought from the hall's vip button, then its daily reward. */
@RunWith(RobolectricTestRunner.class)
public class RoleVipTest {
	private final Device device = new Device();
	private PlayerData player;

	/** From the launch through the title to the hall, the statics this test reads set as at a first start. */
	@Before
	public void toTheHall() throws Exception {
		GameContext.mapType = 0;
		GameContext.drawCount = 0;
		GameContext.dialogGroup = null;
		Taps.startAtTheHall(device);
		player = GameData.playerData;
	}

	@After
	public void leave() {
		PaidBilling.off();
		SoundPlayer.stopMusic();
	}

	private void tap(Actor actor) throws Exception {
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		device.tap(at.x, at.y);
		device.frames(30);
	}

	private void tap(String name) throws Exception {
		Actor actor = null;
		for (Layer layer : new Layer[] { Layer.most, Layer.top, Layer.ui, Layer.map }) {
			if (actor == null) actor = layer.findActor(name);
		}
		assertNotNull(name, actor);
		tap(actor);
	}

	/** The role panel's touch area that holds a listener of the given type (the rightmost one). */
	private static Actor withListener(BattleScene scene, Class<?> type) {
		Actor found = null;
		for (Actor actor : scene.rolePanel.getChildren()) {
			for (EventListener listener : actor.getListeners()) {
				if (type.isInstance(listener) && (found == null || actor.getX() > found.getX())) found = actor;
			}
		}
		return found;
	}

	@Test
	public void theRightArrowTurnsToTheNextRoleWhichIsSelectedAndSaved() throws Exception {
		player.getUnlockFlags()[2] = 1; // the role screen opens once the tutorial has shown it
		player.unlockFirstMonster();
		player.setSelectedRole(0);
		tap("character");
		Taps.takeOffLicenceWarning(device);
		BattleScene scene = (BattleScene) GameContext.instance.contentPanel;
		assertEquals(0, scene.role);
		assertTrue("the shown role is selected: no select area", withListener(scene, MenuClickListener.class) == null);

		tap(withListener(scene, ToggleSlideListener.class));
		device.frames(120);
		assertEquals(1, scene.role);
		assertTrue("the panel takes touches again", scene.rolePanel.isTouchable());

		Actor select = withListener(scene, MenuClickListener.class);
		assertNotNull("role 1 is unlocked and not selected", select);
		tap(select);
		assertEquals(1, player.getSelectedRole());
		assertEquals(1, SaveManager.load().getSelectedRole());
		assertTrue("rebuilt: the selected role has no select area", withListener(scene, MenuClickListener.class) == null);
	}

	@Test
	public void aRoleShortOfItsGoldPriceShowsTheGoldShortageWhoseYesOpensTheGoldShop() throws Exception {
		player.getUnlockFlags()[2] = 1;
		player.setGold(1999); // role 1 costs 2000 gold (roleData.txt)
		tap("character");
		Taps.takeOffLicenceWarning(device);
		BattleScene scene = (BattleScene) GameContext.instance.contentPanel;
		tap(withListener(scene, ToggleSlideListener.class));
		device.frames(120);
		assertEquals(1, scene.role);
		tap("buyButton"); // PurchaseListener
		assertTrue("the message", Taps.hasLabel(Layer.most, "金币不足！~"));
		assertTrue("the dialog", Taps.hasLabel(GameContext.dialogGroup, "金币不足，是否前往购买？"));
		assertEquals(1999, player.getGold());
		assertFalse(player.isRole1Unlocked());
		tap("yes"); // ExchangeListener
		assertEquals("the shop strip on gold", -390, GameContext.instance.pageGroup.getX(), 0);
	}

	@Test
	public void vipIsRefusedUnpaidBoughtPaidAndGivesItsRewardOnceADay() throws Exception {
		int tickets = player.getBossTickets(), diamonds = player.getDiamonds(), gold = player.getGold();
		int shields = player.getShields();
		tap("vip");
		tap("buy");
		assertFalse(player.isVip());

		PaidBilling.on();
		tap("buy");
		assertTrue(player.isVip());
		assertTrue(SaveManager.load().isVip());

		GameContext.closeDialog(GameContext.instance);
		tap("vip");
		tap("daily");
		assertEquals(tickets + 1, player.getBossTickets());
		assertEquals(diamonds + 2, player.getDiamonds());
		assertEquals(gold + 1000, player.getGold());
		assertEquals(shields + 3, player.getShields());
		PlayerData saved = SaveManager.load();
		assertTrue(saved.isVipRewardClaimed());
		assertEquals(gold + 1000, saved.getGold());
		tap("daily"); // claimed today: nothing more
		assertEquals(gold + 1000, player.getGold());
	}
}
