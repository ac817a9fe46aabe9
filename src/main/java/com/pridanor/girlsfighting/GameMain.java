/*
 * Game entry point: on create it records the screen size, constructs several startup objects,
 * initializes sound and layers, and then picks the first screen from DebugFlags. The screen
 * instances live in static fields that are created when the class loads. They therefore exist
 * before create runs, and the whole app shares the same objects.
 */
package com.pridanor.girlsfighting;

import com.pridanor.girlsfighting.audio.SoundManager;
import com.pridanor.girlsfighting.battle.AreaAttributeParser;
import com.pridanor.girlsfighting.battle.DataBuffer;
import com.pridanor.girlsfighting.boot.EmptyHolder;
import com.pridanor.girlsfighting.boot.Placeholder;
import com.pridanor.girlsfighting.boot.Stub;
import com.pridanor.girlsfighting.core.BaseGame;
import com.pridanor.girlsfighting.core.BaseScreen;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.Logger;
import com.pridanor.girlsfighting.popup.BattleStage;
import com.pridanor.girlsfighting.popup.DebugFlags;
import com.pridanor.girlsfighting.popup.GameContext;
import com.pridanor.girlsfighting.popup.LoadingScreen;
import com.pridanor.girlsfighting.popup.LoadingScreen2;
import com.pridanor.girlsfighting.popup.LogoScreen;
import com.pridanor.girlsfighting.popup.LogoScreen2;
import com.pridanor.girlsfighting.popup.StartScreen;
import com.badlogic.gdx.Gdx;

public final class GameMain extends BaseGame {

	public static boolean enabled = true;
	
	public static boolean debugMode = false;
	
	public static float screenWidth;
	
	public static float screenHeight;

	public static Logger sdkCallback;

	@Override
	public final void create() {
		new EmptyHolder();
		new Stub();
		new Placeholder();
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		new DataBuffer();
		SoundManager.init(new AreaAttributeParser());
		LayerManager.init();
		// The logo flag takes priority over startWithGameScreen; when both are false, the
		// settingsScreen field is shown.
		if (DebugFlags.showLogo) {
			changeScreen(new LogoScreen());
		} else if (DebugFlags.startWithGameScreen) {
			changeScreen(gameScreen);
		} else {
			changeScreen(settingsScreen);
		}
	}

	/**
	 * Static initializers run when the class loads, so these screens are built before create uses
	 * them.
	 */
	public static BaseScreen loadingScreen = new BattleStage();

	public static BaseScreen menuScreen = new GameContext();

	public static BaseScreen gameScreen = new LogoScreen2();

	public static BaseScreen settingsScreen = new LoadingScreen();

	public static BaseScreen splashScreen = new StartScreen();

	public static BaseScreen resultScreen = new LoadingScreen2();
	
}
