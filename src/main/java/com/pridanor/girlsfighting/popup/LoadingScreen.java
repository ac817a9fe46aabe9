/*
 * Shows a loading screen while the game's atlases, fonts, textures and sounds are loaded. show()
 * builds the loading UI through showLoadingUi(), queues the sounds and textures, reads the game
 * data tables and loads per-pet sounds. update() then drives AssetLoader each frame and switches
 * to the splash or menu screen once loading finishes. The UI parts are static fields, so
 * showLoadingUi() must run before update() or dispose() touch them. dispose() undoes the mascot,
 * its sound and the stage.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.ActionQueue;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.BaseScreen;
import com.pridanor.girlsfighting.core.FontLoader;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.audio.SoundManager;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.battle.PetInfo;
import com.pridanor.girlsfighting.battle.PlayerHero;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import java.util.ArrayList;

public final class LoadingScreen extends BaseScreen {
	/**
	 * Set by showLoadingUi() from tips.fnt. The tip label and the loading caption both use it, so
	 * it must be assigned before createTipLabel() runs.
	 */
	public static BitmapFont smallFont;
	public static BitmapFont chineseFont;
	/**
	 * Particle effect spawned into the stage as the progress indicator. update() releases it and
	 * sets it to null once loading finishes.
	 */
	static EffectActor progressBar;

	/**
	 * Root group that holds the logo, tip label, effect, caption and mascot. It is added to the
	 * top layer and released in dispose().
	 */
	private static ActorGroup stage;

	private static EffectFactory loadingEffect;
	private static PlayerHero mascot;
	private static ImageActor logo;

	/**
	 * Asks AssetLoader to load each atlas, font and texture the later screens need. The isLoaded
	 * check builds the full path with the matching FontLoader helper, while the load call takes
	 * the bare name. Files already loaded are skipped, so calling this again is harmless.
	 */
	public static void loadTextures() {
		if (!AssetLoader.isLoaded(FontLoader.atlasPath("menuBar.pack"))) {
			AssetLoader.loadAtlas("menuBar.pack");
		}
		if (!AssetLoader.isLoaded(FontLoader.atlasPath("petChoice.pack"))) {
			AssetLoader.loadAtlas("petChoice.pack");
		}
		if (!AssetLoader.isLoaded(FontLoader.atlasPath("petRole.pack"))) {
			AssetLoader.loadAtlas("petRole.pack");
		}

		if (!AssetLoader.isLoaded(FontLoader.atlasPath("shop.pack"))) {
			AssetLoader.loadAtlas("shop.pack");
		}

		if (!AssetLoader.isLoaded(FontLoader.atlasPath("help.pack"))) {
			AssetLoader.loadAtlas("help.pack");
		}

		if (!AssetLoader.isLoaded(FontLoader.atlasPath("gift.pack"))) {
			AssetLoader.loadAtlas("gift.pack");
		}

		if (!AssetLoader.isLoaded(FontLoader.atlasPath("medal.pack"))) {
			AssetLoader.loadAtlas("medal.pack");
		}

		if (!AssetLoader.isLoaded(FontLoader.atlasPath("roleChoice.pack"))) {
			AssetLoader.loadAtlas("roleChoice.pack");
		}

		if (!AssetLoader.isLoaded(FontLoader.atlasPath("roleSkill.pack"))) {
			AssetLoader.loadAtlas("roleSkill.pack");
		}

		if (!AssetLoader.isLoaded(FontLoader.atlasPath("bigMap.pack"))) {
			AssetLoader.loadAtlas("bigMap.pack");
		}

		if (!AssetLoader.isLoaded(FontLoader.atlasPath("bigMapBase.pack"))) {
			AssetLoader.loadAtlas("bigMapBase.pack");
		}

		if (!AssetLoader.isLoaded(FontLoader.atlasPath("mapObjects.pack"))) {
			AssetLoader.loadAtlas("mapObjects.pack");
		}

		if (!AssetLoader.isLoaded(FontLoader.fontPath("help.fnt"))) {
			AssetLoader.loadFont("help.fnt");
		}

		if (!AssetLoader.isLoaded(FontLoader.fontPath("tips.fnt"))) {
			AssetLoader.loadFont("tips.fnt");
		}

		if (!AssetLoader.isLoaded(FontLoader.fontPath("petIntroduce.fnt"))) {
			AssetLoader.loadFont("petIntroduce.fnt");
		}

		if (!AssetLoader.isLoaded(FontLoader.fontPath("medal.fnt"))) {
			AssetLoader.loadFont("medal.fnt");
		}

		// 道具标题文字
		if (!AssetLoader.isLoaded(FontLoader.fontPath("itemTitle.fnt"))) {
			AssetLoader.loadFont("itemTitle.fnt");
		}

		// 购买道具
		if (!AssetLoader.isLoaded(FontLoader.atlasPath("buyItem.pack"))) {
			AssetLoader.loadAtlas("buyItem.pack");
		}

		if (!AssetLoader.isLoaded(FontLoader.atlasPath("public.pack"))) {
			AssetLoader.loadAtlas("public.pack");
		}

		if (!AssetLoader.isLoaded(FontLoader.texturePath("001.jpg"))) {
			AssetLoader.loadTexture("001.jpg");
		}

		if (!AssetLoader.isLoaded(FontLoader.atlasPath("task.pack"))) {
			AssetLoader.loadAtlas("task.pack");
		}

		if (!AssetLoader.isLoaded(FontLoader.atlasPath("pkroom.pack"))) {
			AssetLoader.loadAtlas("pkroom.pack");
		}

		if (!AssetLoader.isLoaded(FontLoader.atlasPath("pkhead.pack"))) {
			AssetLoader.loadAtlas("pkhead.pack");
		}

		if (!AssetLoader.isLoaded(FontLoader.atlasPath("particle.pack"))) {
			AssetLoader.loadAtlas("particle.pack");
		}
		if (!AssetLoader.isLoaded(FontLoader.atlasPath("xunbao.pack"))) {
			AssetLoader.loadAtlas("xunbao.pack");
		}
		if (!AssetLoader.isLoaded(FontLoader.atlasPath("anniu.pack"))) {
			AssetLoader.loadAtlas("anniu.pack");
		}
		if (!AssetLoader.isLoaded(FontLoader.atlasPath("mainQuest.pack"))) {
			AssetLoader.loadAtlas("mainQuest.pack");
		}
		if (!AssetLoader.isLoaded(FontLoader.atlasPath("pws.pack"))) {
			AssetLoader.loadAtlas("pws.pack");
		}
		if (!AssetLoader.isLoaded(FontLoader.atlasPath("activitycenter.pack"))) {
			AssetLoader.loadAtlas("activitycenter.pack");
		}
	}

	/**
	 * Loads the UI sounds one by one, each skipped if already loaded. The large effect batch that
	 * follows is guarded only by GameContext.effectsLoaded. That flag is not changed here.
	 */
	public static void loadSounds() {
		if (!AssetLoader.isLoaded(FontLoader.soundPath("opensystem.ogg"))) {
			AssetLoader.loadSound("opensystem.ogg");
		}

		if (!AssetLoader.isLoaded(FontLoader.soundPath("u_unlock.ogg"))) {
			AssetLoader.loadSound("u_unlock.ogg");
		}

		if (!AssetLoader.isLoaded(FontLoader.soundPath("u_selectok.ogg"))) {
			AssetLoader.loadSound("u_selectok.ogg");
		}

		if (!AssetLoader.isLoaded(FontLoader.soundPath("u_open_treasure.ogg"))) {
			AssetLoader.loadSound("u_open_treasure.ogg");
		}

		if (!AssetLoader.isLoaded(FontLoader.soundPath("u_level_up.ogg"))) {
			AssetLoader.loadSound("u_level_up.ogg");
		}

		if (!AssetLoader.isLoaded(FontLoader.soundPath("u_holy.ogg"))) {
			AssetLoader.loadSound("u_holy.ogg");
		}

		if (!AssetLoader.isLoaded(FontLoader.soundPath("u_cancel.ogg"))) {
			AssetLoader.loadSound("u_cancel.ogg");
		}

		if (!AssetLoader.isLoaded(FontLoader.soundPath("gamestart.ogg"))) {
			AssetLoader.loadSound("gamestart.ogg");
		}

		// When the flag is false, every file in this batch is requested, with no per-file isLoaded
		// check.
		if (!GameContext.effectsLoaded) {
			AssetLoader.loadSound("yinheStart.ogg");
			AssetLoader.loadSound("gongzhuStart.ogg");
			AssetLoader.loadSound("sailuo1.ogg");
			AssetLoader.loadSound("mengbiyousi2.ogg");
			AssetLoader.loadSound("mengbiyousi1.ogg");
			AssetLoader.loadSound("beiliya2.ogg");
			AssetLoader.loadSound("beiliya1.ogg");
			AssetLoader.loadSound("sailuo2.ogg");
			AssetLoader.loadSound("bosshurt.ogg");
			AssetLoader.loadSound("i_cosume_heart.ogg");
			AssetLoader.loadSound("i_magnet.ogg");
			AssetLoader.loadSound("i_rush.ogg");
			AssetLoader.loadSound("i_shell_break.ogg");
			AssetLoader.loadSound("jelly.ogg");
			AssetLoader.loadSound("r_alert.ogg");
			AssetLoader.loadSound("r_beat_player.ogg");
			AssetLoader.loadSound("r_bonus.ogg");
			AssetLoader.loadSound("r_ch_die.ogg");
			AssetLoader.loadSound("r_end_tutorial.ogg");
			AssetLoader.loadSound("r_fevertime.ogg");
			AssetLoader.loadSound("r_game_over.ogg");
			AssetLoader.loadSound("r_get_flystar.ogg");
			AssetLoader.loadSound("r_meteor_break.ogg");
			AssetLoader.loadSound("r_get_item.ogg");
			AssetLoader.loadSound("r_get_star_01.ogg");
			AssetLoader.loadSound("r_get_star_02.ogg");
			AssetLoader.loadSound("r_get_star_03.ogg");
			AssetLoader.loadSound("r_get_star_04.ogg");
			AssetLoader.loadSound("r_get_star_05.ogg");
			AssetLoader.loadSound("r_get_star_06.ogg");
			AssetLoader.loadSound("r_get_star_pet.ogg");
			AssetLoader.loadSound("r_jump_big.ogg");
			AssetLoader.loadSound("r_jump.ogg");
			AssetLoader.loadSound("r_landing_big.ogg");
			AssetLoader.loadSound("r_landing.ogg");
			AssetLoader.loadSound("r_meteor.ogg");
			AssetLoader.loadSound("r_monster_break.ogg");
			AssetLoader.loadSound("r_screen_clear.ogg");
			AssetLoader.loadSound("r_second_jump_boy.ogg");
			AssetLoader.loadSound("r_second_jump_girl.ogg");
			AssetLoader.loadSound("r_speedup.ogg");
			AssetLoader.loadSound("r_spring.ogg");
			AssetLoader.loadSound("r_trap_appear.ogg");
			AssetLoader.loadSound("star1.ogg");
			AssetLoader.loadSound("star2.ogg");
			AssetLoader.loadSound("star3.ogg");
			AssetLoader.loadSound("u_btn_click.ogg");
			AssetLoader.loadSound("u_buttom.ogg");
			AssetLoader.loadSound("u_get_coin.ogg");
			AssetLoader.loadSound("u_getitem.ogg");
			AssetLoader.loadSound("u_getpet.ogg");
			AssetLoader.loadSound("u_score.ogg");
			AssetLoader.loadSound("u_shoping.ogg");
			AssetLoader.loadSound("bunengdaoxia.ogg");
			AssetLoader.loadSound("chaozan.ogg");
			AssetLoader.loadSound("cool.ogg");
			AssetLoader.loadSound("gongxinin.ogg");
			AssetLoader.loadSound("guankakaishi.ogg");
			AssetLoader.loadSound("haobang.ogg");
			AssetLoader.loadSound("nice.ogg");
			AssetLoader.loadSound("renwuwancheng.ogg");
			AssetLoader.loadSound("shuaidaile.ogg");
			AssetLoader.loadSound("zan.ogg");
			AssetLoader.loadSound("m3.ogg");
			AssetLoader.loadSound("m5.ogg");
			AssetLoader.loadSound("m6.ogg");
			AssetLoader.loadSound("s10.ogg");
			AssetLoader.loadSound("s11.ogg");
			AssetLoader.loadSound("s12.ogg");
			AssetLoader.loadSound("b15.ogg");
			AssetLoader.loadSound("b16.ogg");
			AssetLoader.loadSound("b17.ogg");
			AssetLoader.loadSound("boosKill.ogg");
			AssetLoader.loadSound("rankup.ogg");
			AssetLoader.loadSound("misstion.ogg");
			AssetLoader.loadSound("getbox.ogg");
			AssetLoader.loadSound("jinjie.ogg");
		}
	}

	/**
	 * Show UI.
	 */
	public static void showLoadingUi() {
		// Music is stopped only when a profile exists and has music turned off. With no profile
		// loaded, the current music keeps playing.
		if (GameData.profile != null && !GameData.profile.isMusicEnabled()) {
			SoundPlayer.stopMusic();
		}
		// Drawn at 424, 240, which is half of the 848 width used for the right-hand layout below.
		logo = new ImageActor(AssetLoader.loadAtlas("biglogo.pack")
				.findRegion("15"), 424f, 240F,
				4);

		// The mascot's sound data is loaded before the mascot is built, and dispose() unloads it
		// by the same name.
		SoundManager.load("dududz");
		mascot = new PlayerHero("dududz", "move", false);

		GameContext.commonAtlas = AssetLoader.loadAtlas("public.pack");

		// Both fonts must be set here before createTipLabel() and the caption label read
		// smallFont.
		smallFont = AssetLoader.getFont("tips.fnt");
		chineseFont = AssetLoader.getFont("han/han.fnt");

		// The effect factory must exist before spawn() below creates progressBar inside the stage.
		loadingEffect = new EffectFactory("loading.px", "particle.pack", 1, 1);

		stage = new ActorGroup();

		stage.addActor(logo);

		stage.addActor(createTipLabel());

		progressBar = loadingEffect.spawn(424f, 240f, stage);

		Label loadingLabel = new Label("玩命加载中...", new LabelStyle(smallFont,
				new Color(1f, 1f, 1f, 1f)));

		// Right-aligns the caption 20 px from the 848 edge. For example, a minimum width of 120
		// gives x = 848 - 120 - 20 = 708, so the label spans 708 to 828.
		loadingLabel.setPosition(
				848 - loadingLabel.getMinWidth() - 20, 445);

		stage.addActor(loadingLabel);

		// Centres the mascot over the caption horizontally. With the same width of 120, x = 848 -
		// 60 - 20 = 768, the middle of 708..828. Its y of 430 sits 15 px from the caption's 445.
		mascot.setPosition(848 - loadingLabel.getMinWidth() / 2 - 20,
				430f);
		stage.addActor(mascot);
		// Nothing shows until the stage is added to the top layer. LayerManager.clearAll() in
		// dispose() removes it again.
		LayerManager.addToLayer(Layer.top, stage);
	}

	/**
	 * Creates tip label.
	 * 
	 * @return tip label
	 */
	public static Label createTipLabel() {
		String[] tips = { "Tip:坐骑可大幅提升分数，还能多吃金币！",
				"Tip：升级后的队员会更加强大！",
				"Tip：队员变大后：以摧毁碰到的一切敌人！",
				"Tip：多使用梦想之光，会给你带来好运！", "Tip：据说宠物蛋里可以获得完美的四星宠物！",
				"Tip：虎牙妹妹自带一次复活，太牛了！", "Tip：大哥的神技：空中滑翔，超帅！",
				"Tip：把一组金币全部吃完，会有额外得分！", "Tip：无尽模式是获取金币的最稳定途径。",
				"Tip：购买生命接力和复活会让过关变得更有保障。",
				"Tip：金币升级角色等级可以有效帮助过关哦！", "Tip：金币升级坐骑等级可以更快速的过关哦！",
				"Tip：50钻石抽宠物有可能获得稀有的五星宠物！", "Tip：坐骑可以让你更轻松的吃到金币和过关！",
				"Tip：金币不够？无尽模式可以帮你快速积累金币！", "Tip：购买礼包比单独购买道具要划算的多！",
				"Tip：首次购买礼包就会有神秘角色和坐骑赠送哦！", "Tip：记得经常领取成就奖励！",
				"Tip：每天达成100活跃值可以领取幸运礼盒哦！", "Tip：争取全部三颗星过关才够碉堡！",
				"Tip：在世界PK击败对手，赢取奖励吧！", "Tip：携带萌宠，助你获得更多飞币！",
				"Tip：没能量了就去玩玩无限畅玩的无尽模式吧！", "Tip：点石成金可以大幅提升表现分哦！",
				"Tip：世界PK时积极使用道具，更能轻松获胜！", "Tip：虎牙妹妹能够免费复活！挑战必备！",
				"Tip：寻宝10连抽必定获得稀有宠物！", "Tip：大哥自带点石成金！",
				"Tip：角色复活时会有大量金币可获得哦！", "Tip：设置-流畅模式(打开) 可以让游戏更加流畅",
				"Tip：设置-流畅模式(关闭) 游戏可以更绚丽多彩哦！",
				"Tip：若您在游戏中遇到任何问题，请联系我们的客服MM！",
				"Tip：24小时客服电话：000-55550100" };

		// The tips are copied into a list that is passed to RandomTipAction, so the first pick and
		// the later picks draw from the same pool.
		ArrayList<String> tipStack = new ArrayList<String>();
		for (int index = 0; index < tips.length; index++) {
			tipStack.add(tips[index]);
		}

		// Picks the first tip with 0 and size - 1 as the bounds, which for 33 tips is 0 and 32.
		Label tipsLabel = new Label(tipStack.get(RandomUtil
				.randomInt(0, tipStack.size() - 1)), new LabelStyle(
				smallFont, new Color(1f, 1f, 1f, 1f)));

		tipsLabel.setPosition(30, 450f);

		// every 2.5 seconds, runs RandomTipAction on the label, forever
		tipsLabel.addAction(Actions.repeat(-1, Actions.sequence(Actions.delay(2.5f),
				ActionFactory.create(new RandomTipAction(
						tipsLabel, tipStack)))));

		return tipsLabel;
	}

	@Override
	public final void show() {
		// When smooth mode is off, an overlay colour is set and the particle atlas is loaded up
		// front.
		if (!Settings2.smoothMode) {
			GameContext.overlayColor = new Color(469216);

			if (!AssetLoader.isLoaded(FontLoader
			.atlasPath("particle.pack"))) {
				AssetLoader.loadAtlas("particle.pack");
			}
		}

		// The UI is built first so the loading screen is visible while the sounds and textures
		// below are queued.
		showLoadingUi();

		loadSounds();

		loadTextures();

		// Reads each data table by name. loadPets must run before the loop below, which walks
		// GameData.pets.
		GameData.loadMedals("medal");
		GameData.loadBigMapPlaces("bigMapPlace");
		GameData.loadWishes("openWish");
		GameData.loadMounts("mountData");
		GameData.loadRoles("roleData");
		GameData.loadPets("petData");
		
		// Reads pets by Integer keys 0 to size - 1, so the map must hold consecutive keys from 0.
		// Each pet's animation name is passed to SoundManager.load.
		for (int it = 0, len = GameData.pets.size(); it < len; it++) {
			SoundManager.load(((PetInfo) GameData.pets
					.get(Integer.valueOf(it))).getAnimationName());
		}

		SoundManager.load("newmark");
		SoundManager.load("kefu");
		SoundManager.load("book");

		// Registers an idle click listener bound to this screen, queued with an empty int array.
		IdleClickListener idleListener = new IdleClickListener(this);
		ActionQueue.enqueue(new int[] {}, idleListener);
	}

	@Override
	public final void update() {
		AssetLoader.update();

		if (AssetLoader.isFinished()
				&& !LogoScreen2.skipIntro) {
			// The progress effect is released before the screen change, and the field is cleared
			// so it is not released twice.
			progressBar.release();
			progressBar = null;

			// GameMain.enabled is cleared when first seen. Only the first finished load goes to
			// the splash screen, and any later one goes straight to the menu.
			if (GameMain.enabled) {
				GameMain.enabled = false;
				changeScreen(GameMain.splashScreen);

			} else {
				changeScreen(GameMain.menuScreen);
			}
		}
	}

	@Override
	public final void dispose() {
		mascot.destroy();
		SoundManager.unload("dududz");

		stage.release();

		LayerManager.clearAll();
	}
}
