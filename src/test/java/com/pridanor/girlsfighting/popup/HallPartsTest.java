package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.popup.Taps.find;
import static com.pridanor.girlsfighting.popup.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.BaseGame;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.device.Device;

/**
 * The hall's first-commit parts where the hall now joins them: the dialogs' close, the gold shortage's exchange,
 * the role screen's close, the VIP's first claim, the gift timer, the medal toast and the guidance steps.
 */
@RunWith(RobolectricTestRunner.class)
public class HallPartsTest {
	private final Device device = new Device();
	private PlayerData player;
	private GameContext menu;

	@Before
	public void atTheHall() throws Exception {
		Taps.startAtTheHall(device);
		player = Taps.newPlayerInTheHall(device);
		menu = GameContext.instance;
	}

	@After
	public void stopMusic() {
		SoundPlayer.stopMusic();
	}

	/** The hall shown again, as after a run. */
	private void backToTheHall() throws Exception {
		BaseGame.changeScreen(GameMain.menuScreen);
		device.frames(2);
	}

	/** Taps the guidance's last hint, an image drawn around its position. */
	private void tapHint() throws Exception {
		assertTrue("a hint is up", GameContext.dialogGroup != null && GameContext.dialogGroup.hasParent());
		ImageActor hint = (ImageActor) GameContext.dialogGroup.getChildren().peek();
		float x = hint.getWidth() / 2 + RandomUtil.alignX(0f, hint.getWidth(), hint.getAlignMode());
		float y = hint.getHeight() / 2 + RandomUtil.alignY(0f, hint.getHeight(), hint.getAlignMode());
		Vector2 at = hint.localToStageCoordinates(new Vector2(x, y));
		device.tap(at.x, at.y);
		device.frames(30);
	}

	@Test
	public void aDialogClosesByItsCloseButtonAndTheGoldShortageExchangesInTheGoldShop() throws Exception {
		tap(device, "kefu");
		Group tip = GameContext.dialogGroup;
		tap(device, "close");
		assertFalse(tip.hasParent());
		assertNull(find("call"));

		player.getModeUnlocks()[3] = 1;
		player.setGold(0);
		tap(device, "run");
		tap(device, "room1");
		tap(device, "yes");
		assertFalse(Layer.top.hasChildren());
		assertTrue("the shop strip", menu.pageGroup.hasParent());
		assertEquals("on gold", -390, menu.pageGroup.getX(), 0);
		assertNull("the rooms went", find("room0"));
	}

	@Test
	public void theChallengeEntranceOpensWithTheEndlessModeAndLeadsToThePkRoomsOrCloses() throws Exception {
		assertNull("opens with the endless mode", find("challenge"));
		player.getModeUnlocks()[7] = 2; // opened and announced
		backToTheHall();
		assertNotNull("the entrance's marker", menu.challengeMarker);
		tap(device, "challenge");
		tap(device, "close");
		assertFalse(Layer.top.hasChildren());
		assertEquals(0, menu.pageIndex);

		tap(device, "challenge");
		tap(device, "room4");
		assertFalse(Layer.top.hasChildren());
		assertEquals(10, menu.pageIndex);
		assertNotNull(find("room3"));

		// room5 is the endless button's PK page: its run is an endless run, with no stake
		tap(device, "back");
		tap(device, "challenge");
		tap(device, "room5");
		assertTrue(GameContext.endlessActive);
		assertEquals(2, GameContext.mapType);
	}

	@Test
	public void theRolePagesBackClosesTheRoleScreenWhichLetsItselfGo() throws Exception {
		player.getUnlockFlags()[2] = 1;
		tap(device, "character");
		Taps.takeOffLicenceWarning(device);
		assertTrue(menu.contentPanel instanceof PetBattleHandler);
		BattleScene scene = (BattleScene) menu.contentPanel;
		tap(device, "back");
		assertEquals(0, menu.pageIndex);
		assertFalse(scene.hasParent());
		assertEquals("emptied as the battle menu", 0, scene.getChildren().size);
		assertNotNull(find("story"));
	}

	@Test
	public void theFirstVipClaimAlsoGivesRole42AndShowsTheClaimedButton() throws Exception {
		player.activateVip();
		int gold = player.getGold();
		tap(device, "vip");
		tap(device, "daily");
		assertEquals(gold + 1000, player.getGold());
		assertTrue(player.getOwnedRoles().contains(42));
		assertTrue(SaveManager.load().getOwnedRoles().contains(42));
		assertNull(find("daily"));
		assertNotNull(find("got"));
	}

	@Test
	public void theGiftTimerCountsDownOnTheGiftButtonAndTheBoxItAddsIsShownAndSaved() throws Exception {
		Label clock = (Label) find("giftClock");
		String shown = clock.getText().toString();
		Thread.sleep(1100);
		device.frames(1);
		assertNotEquals(shown, clock.getText().toString());
		// a period ended: the timer counted a box and told the hall
		player.setCount(2);
		GameContext.rewardClaimed = true;
		device.frames(1);
		assertEquals(2, menu.giftCounter.getValue());
		assertTrue(menu.giftCounter.isVisible());
		assertEquals(2, SaveManager.load().getGiftCount());
	}

	@Test
	public void aMedalReachedShowsItsToastWhichFadesAway() throws Exception {
		// the tutorial's end counts event 0, the first medal's target
		GameContext.applyReward(0, 0);
		assertTrue(GameContext.lackTipGroup.hasParent());
		Label text = (Label) GameContext.lackTipGroup.getChildren().peek();
		device.frames(150);
		assertFalse(text.hasParent());
	}

	@Test
	public void theGuidanceLeadsToTheMissionsAfterTheRolesAndToTheExchangeAfterThePets() throws Exception {
		player.getFeatureUnlocks()[2] = 2;
		backToTheHall();
		tapHint();
		MissionPanel missions = (MissionPanel) Layer.top.getChildren().peek();
		assertTrue(missions instanceof TutorialTaskHideAction);
		tap(device, "goButton"); // its close (PanelToggleListener)
		assertEquals(1, SaveManager.load().getTaskStep());
		backToTheHall();
		assertNull("shown once", GameContext.dialogGroup != null && GameContext.dialogGroup.hasParent() ? "hint" : null);

		player.getFeatureUnlocks()[3] = 2;
		backToTheHall();
		tapHint();
		assertEquals(1, SaveManager.load().getActivityRewardCount());
		assertTrue("the gold shop", menu.pageGroup.hasParent());
	}
}
