package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.popup.Taps.find;
import static com.pridanor.girlsfighting.popup.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.MainActivity;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.Logger;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.device.Device;
import com.zwmobi4096.sdk.PaidBilling;

/**
 * Real-money purchases through the platform bridge and the billing stand-in (refused, or paid where a
 * test says so), and the licence check against its refusing server, from the buttons the player taps.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private final Device device = new Device();
	private PlayerData player;

	@Before
	public void atTheHall() throws Exception {
		device.start(MainActivity.class);
	}

	/** A new player in the hall, the tables the loading screen reads passed by. */
	private void newPlayer() throws Exception {
		player = Taps.newPlayerInTheHall(device);
	}

	@After
	public void leave() {
		PaidBilling.off();
	}

	@Test
	public void theBillingRefusesAPurchase() throws Exception {
		newPlayer();
		int diamonds = player.getDiamonds();
		int covering = LayerManager.getLayer(Layer.most).getChildren().size;
		tap(device, "diamonddd");
		tap(device, "yes5"); // 20 diamonds, for money: asked first
		tap(device, "yes");
		assertEquals("购买道具失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(diamonds, player.getDiamonds());
		assertEquals(diamonds, SaveManager.load().getDiamonds());
		assertEquals("the spinner is gone", covering, LayerManager.getLayer(Layer.most).getChildren().size);
	}

	@Test
	public void aPaidPackIsGrantedOnceAndSaved() throws Exception {
		newPlayer();
		PaidBilling.on();
		int diamonds = player.getDiamonds(), gold = player.getGold(), energy = player.getEnergy();
		int shields = player.getShields(), relays = player.getLifeRelays(), sprints = player.getSprints();
		tap(device, "set");
		tap(device, "fengzhizi");
		tap(device, "buy"); // 风之子: 150 diamonds, 5000 gold, 5 energy, 5 sprints, 5 shields, 2 relays and the role
		device.frames(30); // the one paid reply grants once
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(diamonds + 150, player.getDiamonds());
		assertEquals(gold + 5000, player.getGold());
		assertEquals(energy + 5, player.getEnergy());
		assertEquals(sprints + 5, player.getSprints());
		assertEquals(shields + 5, player.getShields());
		assertEquals(relays + 2, player.getLifeRelays());
		assertTrue(player.hasFourthMonster());
		assertEquals(15f, player.getTotalPaid(), 0f);
		PlayerData saved = SaveManager.load();
		assertEquals(diamonds + 150, saved.getDiamonds());
		assertTrue(saved.hasFourthMonster());
	}

	@Test
	public void theLicenceRefusalWarnsOnTheRoleAndMountScreensAndItsButtonExits() throws Exception {
		// through loading and the title, as the player comes: the role screen reads the loaded tables
		Taps.startAtTheHall(device);
		newPlayer();
		Logger bridge = GameMain.sdkCallback;
		boolean[] exited = { false };
		// The bridge as it is, but its exit is only noted: the real one ends the process.
		GameMain.sdkCallback = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[] { Logger.class },
				(proxy, method, args) -> {
					if (method.getName().equals("exitApp") && (Boolean) args[0]) {
						exited[0] = true;
						return null;
					}
					return method.invoke(bridge, args);
				});
		try {
			player.getUnlockFlags()[2] = 1;
			// the role screen posts the check to the licence stand-in (Taps), which refuses
			tap(device, "character");
			assertNotNull("the warning", Taps.licenceWarning(device));
			assertFalse(exited[0]);
			tap(device, "yes");
			assertTrue("its button exits", exited[0]);

			// The mount screen warns too: the refusal is kept.
			Taps.takeOffLicenceWarning(device);
			tap(device, "back");
			tap(device, "car");
			assertNotNull("the warning", Taps.licenceWarning(device));
		} finally {
			GameMain.sdkCallback = bridge;
		}
	}
}
