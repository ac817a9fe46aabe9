package com.pridanor.girlsfighting.popup;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.paygate.server.LicenceServer;
import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.MainActivity;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;
import com.pridanor.girlsfighting.core.BaseGame;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.device.Device;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;

/**
 * The tests' way into the game, past the licence warning, and their taps on named actors: found on every layer,
 * touched in the middle of what is drawn.
 */
final class Taps {
	private Taps() {
	}

	// The licence check asks the licence server stand-in, which refuses, as in the start (Play): one for the run.
	static {
		try {
			DebugFlags.safeCheckUrl = LicenceServer.start(0).getUrl();
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * The app from its launch to the menu, as the player gets there: the title, then a tap. The role and mount
	 * screens run the licence check, which the stand-in refuses: its warning covers them (takeOffLicenceWarning).
	 */
	static void startAtTheHall(Device device) throws Exception {
		GameMain.enabled = true;
		device.start(MainActivity.class);
		for (int i = 0; i < 6000 && BaseGame.getScreen() != GameMain.splashScreen; i++)
			device.frames(1);
		device.tap(424, 240);
		device.frames(2);
		assertSame(GameMain.menuScreen, BaseGame.getScreen());
	}

	/**
	 * A new player (under each of the profile's names) in the hall. The menu's statics outlive a test, so each
	 * starts where a new player does.
	 */
	static PlayerData newPlayerInTheHall(Device device) throws Exception {
		GameData.playerData = GameData.PlayerData = GameData.profile = GameData.player = GameData.save = new PlayerData();
		GameContext.mapType = 0;
		GameContext.drawCount = 0;
		GameContext.dialogGroup = null;
		GameContext.lastRewardTime = 0;
		GameContext.levelCleared = new boolean[60];
		BaseGame.changeScreen(GameMain.menuScreen);
		device.frames(2);
		return GameData.playerData;
	}

	/** Taps the middle of the named actor, wherever it is on the stage, and lets the game act. */
	static void tap(Device device, String name) throws Exception {
		Actor actor = find(name);
		assertNotNull(name, actor);
		float x = actor.getWidth() / 2, y = actor.getHeight() / 2;
		// an image is drawn where its align mode puts it around its position
		if (actor instanceof ImageActor) {
			int align = ((ImageActor) actor).getAlignMode();
			x += RandomUtil.alignX(0f, actor.getWidth(), align);
			y += RandomUtil.alignY(0f, actor.getHeight(), align);
		}
		Vector2 at = actor.localToStageCoordinates(new Vector2(x, y));
		device.tap(at.x, at.y);
		device.frames(30);
	}

	/** Whether the group holds a label with exactly this text. */
	static boolean hasLabel(Group group, String text) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return true;
		}
		return false;
	}

	/** The shown actor of this name on the topmost layer that has one. */
	static Actor find(String name) {
		for (Layer layer : new Layer[] { Layer.most, Layer.top, Layer.ui, Layer.particle, Layer.sprite, Layer.map }) {
			Actor actor = layer.findActor(name);
			if (actor != null && actor.isVisible()) return actor;
		}
		return null;
	}

	/**
	 * The licence warning (SafeCheck.showPirateWarning) on the top layer, waited for: the first refusal comes over
	 * HTTP, a later opening of the role or mount screen shows it at once. Null if it does not come.
	 */
	static Group licenceWarning(Device device) throws Exception {
		for (int i = 0; i < 600; i++) {
			for (Actor group : Layer.top.getChildren()) {
				if (group instanceof Group && ((Group) group).findActor("yes") != null) {
					for (Actor actor : ((Group) group).getChildren()) {
						if (actor instanceof Label && ((Label) actor).getText().toString().contains("破解版本包")) return (Group) group;
					}
				}
			}
			device.frames(1);
			Thread.sleep(10);
		}
		return null;
	}

	/**
	 * Test-only, as PaidBilling is for the billing: takes the licence warning and its backdrop off the screen, so
	 * a test goes on behind the check from the role or mount screen it has just opened.
	 */
	static void takeOffLicenceWarning(Device device) throws Exception {
		Group warning = licenceWarning(device);
		assertNotNull("the licence warning", warning);
		Actor backdrop = Layer.top.getChildren().get(Layer.top.getChildren().indexOf(warning, true) - 1);
		assertTrue("its backdrop", backdrop instanceof ColorBackdrop);
		Layer.top.removeActor(backdrop);
		Layer.top.removeActor(warning);
	}
}
