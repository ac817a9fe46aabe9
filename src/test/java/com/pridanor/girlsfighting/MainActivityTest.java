package com.pridanor.girlsfighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.BaseGame;
import com.pridanor.girlsfighting.core.BaseScreen;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.device.Device;
import com.pridanor.girlsfighting.engine.core.ScreenshotSaver;
import com.pridanor.girlsfighting.popup.DebugFlags;
import com.pridanor.girlsfighting.popup.GameContext;
import com.pridanor.girlsfighting.popup.LogoScreen2;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Android side through the start: MainActivity on the device stand-in, played as the player does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Device device = new Device();

	private MainActivity start() throws Exception {
		// The first load of the process shows the title; each test is such a first start.
		GameMain.enabled = true;
		return device.start(MainActivity.class);
	}

	// Draws frames until the screen is shown, at most ten seconds of them.
	private void framesUntil(BaseScreen screen) throws Exception {
		for (int i = 0; i < 6000 && BaseGame.getScreen() != screen; i++)
			device.frames(1);
		assertSame(screen, BaseGame.getScreen());
	}

	private void toMenu() throws Exception {
		start();
		framesUntil(GameMain.splashScreen);
		device.tap(424, 240);
		device.frames(2);
		assertSame(GameMain.menuScreen, BaseGame.getScreen());
	}

	// The dialog's buttons hand the click to their listener through the UI thread's queue.
	private void click(AlertDialog dialog, int button) throws Exception {
		dialog.getButton(button).performClick();
		device.frames(1);
	}

	@Test
	public void bootJoinsThePlatformAndPlaysLogoLoadingTitleMenu() throws Exception {
		GameContext.autoShowOn = true;
		start();
		// A1: the three bridges the game calls are filled; A2: the SDK's get_config_new reply (pay screen "A") was handled.
		assertTrue(GameMain.sdkCallback instanceof SdkCallbacks);
		assertTrue(GameContext.dataStore instanceof ActivityHolder);
		assertTrue(MainActivity.paymentBridge instanceof PayHandler);
		assertFalse(GameContext.autoShowOn);
		assertTrue(DebugFlags.androidPlatform);
		// A3: the logo, then the loading screen loads the tables, then the title loads the save; a tap opens the menu.
		device.frames(1);
		assertSame(GameMain.gameScreen, BaseGame.getScreen());
		framesUntil(GameMain.settingsScreen);
		framesUntil(GameMain.splashScreen);
		assertFalse(GameData.pets.isEmpty());
		assertNotNull(GameData.playerData);
		device.tap(424, 240);
		device.frames(2);
		assertSame(GameMain.menuScreen, BaseGame.getScreen());
	}

	@Test
	public void nameDialogRefusesBadNamesAndSavesAGoodOne() throws Exception {
		toMenu();
		GameMain.sdkCallback.promptPlayerName();
		device.frames(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) shadowOf(dialog).getView();
		input.setText("bad name");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("名称不合法", ShadowToast.getTextOfLatestToast());
		input.setText("abcdefghijkl");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("名称过长。", ShadowToast.getTextOfLatestToast());
		assertEquals("", GameData.playerData.getName());
		// A refused name keeps the dialog on the screen.
		assertTrue(dialog.getWindow().getDecorView().isAttachedToWindow());
		// "随机取名" fills a generated name, which the filter takes.
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		String name = input.getText().toString();
		assertTrue(name.matches("[0-9a-zA-Z]{1,11}"));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(name, GameData.playerData.getName());
		assertEquals(name, SaveManager.load().getName());
		assertFalse(dialog.getWindow().getDecorView().isAttachedToWindow());
	}

	@Test
	public void screenshotIsScannedWithAToastAndDialOpensTheDialer() throws Exception {
		MainActivity activity = start();
		device.frames(30);
		ScreenshotSaver.save();
		assertEquals("截图成功，已保存在手机相册中。", ShadowToast.getTextOfLatestToast());
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
		assertTrue(new File(scan.getData().getPath()).length() > 0);
		GameMain.sdkCallback.dialPhone("000-00000000");
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:000-00000000", dial.getDataString());
	}

	@Test
	public void exitAsksTheSdkWhichDeclines() throws Exception {
		MainActivity activity = start();
		LogoScreen2.skipIntro = true;
		DebugFlags.exitCancelled = false;
		GameMain.sdkCallback.exitApp(false);
		device.frames(1);
		assertTrue(DebugFlags.exitCancelled);
		assertFalse(LogoScreen2.skipIntro);
		assertFalse(activity.isFinishing());
	}
}
