package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.popup.Taps.find;
import static com.pridanor.girlsfighting.popup.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Calendar;

import com.pridanor.girlsfighting.MainActivity;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.device.Device;

/**
 * The menu's rules through its own listeners, on the device: the feature gates, the price checks
 * and their shortage paths, the medals' rewards, and the activation code's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private final Device device = new Device();
	private PlayerData player;
	private GameContext menu;

	@Before
	public void atTheHall() throws Exception {
		device.start(MainActivity.class);
		// the tables the loading screen reads, which this test passes by
		GameData.loadMedals("medal");
		GameData.loadPets("petData");
		player = Taps.newPlayerInTheHall(device);
		menu = GameContext.instance;
	}

	@Test
	public void featuresOpenOnlyAfterTheirStage() throws Exception {
		tap(device, "pet");
		assertEquals(0, menu.pageIndex);
		assertNull(find("buyPet1"));

		player.getUnlockFlags()[3] = 1;
		tap(device, "pet");
		assertEquals(4, menu.pageIndex);
		assertNotNull(find("buyPet1"));
	}

	@Test
	public void theSettingsSwitchesAreKeptInTheProfile() throws Exception {
		tap(device, "set");
		tap(device, "button1");
		tap(device, "caozuo");
		assertTrue(!player.isMusicOn());
		assertTrue(player.isJumpRight());
		assertTrue("saved", SaveManager.load().isJumpRight());
		tap(device, "button1");
		assertTrue(player.isMusicOn());
	}

	@Test
	public void preRunItemsCheckTheGoldAndCountTheSpend() throws Exception {
		tap(device, "start");
		tap(device, "stage1");
		assertEquals(1, GameContext.drawCount);

		player.setGold(500);
		tap(device, "buy4");
		assertEquals(500, player.getGold());
		assertEquals(0, player.getItemCountB());
		assertNotNull("the shortage dialog", GameContext.dialogGroup);
		GameContext.closeDialog(menu);

		player.setGold(1000);
		tap(device, "buy4");
		assertEquals(200, player.getGold());
		assertEquals(1, player.getItemCountB());
		assertEquals(800, player.getTargetCounters()[8]);
	}

	@Test
	public void diamondsBuyEnergyOnlyWhenThereAreEnough() throws Exception {
		GameContext.selectMapType(menu, 2);
		int energy = player.getEnergy();
		player.setDiamonds(10);
		tap(device, "yes1");
		assertEquals(10, player.getDiamonds());
		assertEquals(energy, player.getEnergy());

		// the shortage offered a gift pack: declined
		tap(device, "no");
		player.setDiamonds(30);
		tap(device, "yes1");
		assertEquals(10, player.getDiamonds());
		assertEquals(energy + 10, player.getEnergy());
	}

	@Test
	public void roomsNeedTheirStakeAndPayTheirWins() throws Exception {
		player.getModeUnlocks()[3] = 1;
		tap(device, "run");
		player.setGold(1000);
		tap(device, "room1");
		assertNotNull("the shortage dialog", GameContext.dialogGroup);
		assertEquals(1998, GameContext.giftCountStatic);
		assertEquals(1000, player.getGold());
		GameContext.closeDialog(menu);

		// a win of room 0 whose waiting time has passed, and one dated an hour from now: won last year
		player.getItems().add(new GameItem("rival", false, 0, 0, 1, 1000, false, 0, 500, 1, 1, 0, 0, 0, 30));
		Calendar won = Calendar.getInstance();
		won.add(Calendar.HOUR_OF_DAY, 1);
		player.getItems().add(new GameItem("rival", false, 0, 0, 1, 1000, false, 0, 500, won.get(Calendar.MONTH) + 1,
				won.get(Calendar.DATE), won.get(Calendar.HOUR_OF_DAY), 0, 0, 30));
		player.setItemCount(2);
		GameContext.itemCount = 0;
		tap(device, "prize");
		tap(device, "get");
		assertEquals(2000, player.getGold());
		tap(device, "get");
		assertEquals(3000, player.getGold());
		assertEquals(0, player.getItems().size());
	}

	@Test
	public void aReachedMedalPaysOnce() throws Exception {
		// the first event of kind 0 reaches the three medals that count it once (no gold for the gold medals)
		player.setGold(0);
		GameContext.applyReward(0, 0);
		assertEquals(3, claimable());
		int gold = player.getGold();
		tap(device, "achievement");
		tap(device, "get");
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
	public void aTypedActivationCodeIsRefused() throws Exception {
		int gold = player.getGold();
		tap(device, "code");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("ABC123");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		device.frames(5);
		assertTrue("refused", Taps.hasLabel(Layer.most, "激活码不正确"));
		assertEquals(gold, player.getGold());
	}
}
