/*
 * Shows a loading screen that queues textures, a long list of particle effects and sounds, reads
 * three GameData tables, and then waits for the loader before leaving. show builds the whole
 * request list in one pass: it puts up the loading UI, asks LoadingScreen for textures, requests
 * each particle effect from "particle.pack" only when AssetLoader does not already report it, asks
 * LoadingScreen for sounds, loads the medal, big-map and wish data, and finally queues an
 * EmptyCallback bound to this screen. update must then run each frame to advance AssetLoader. Once
 * loading is finished and LogoScreen2.skipIntro is false, it changes to GameMain.splashScreen when
 * GameMain.enabled is set, clearing that flag first, or else to GameMain.menuScreen. dispose calls
 * LayerManager.clearAll.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.ActionQueue;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.BaseScreen;
import com.pridanor.girlsfighting.core.FontLoader;
import com.pridanor.girlsfighting.core.LayerManager;

/**
 * 加载界面，加载粒子等资源后切换到下一个界面
 */
public final class LoadingScreen2 extends BaseScreen {
	/** 加载场景需要的资源 */
	@Override
	public final void show() {
		// Runs first in show, ahead of every load request below, so the loading UI is set up
		// before the request list is built; update later drives the loader through that list.
		LoadingScreen.showLoadingUi();

		// Texture requests are handed to LoadingScreen and are queued ahead of every particle
		// effect requested in this method.
		LoadingScreen.loadTextures();

		// Each block below has the same form: the name is passed through FontLoader.resolve and
		// checked with AssetLoader.isLoaded, and only when that returns false is the plain name
		// queued with the pack name "particle.pack". So if show runs again after, for example,
		// "UI_buyProp.px" has loaded, this block queues nothing and the effect is not requested a
		// second time. To add an effect, copy a block and put the same file name in both calls.
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_buyProp.px"))){
			AssetLoader.load("UI_buyProp.px", "particle.pack");
		}
		
		// The blocks are independent of each other: skipping one has no effect on the ones after
		// it, so their order only sets the order in which requests are queued.
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_buyLuck.px"))){
			AssetLoader.load("UI_buyLuck.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_begin.px"))){
			AssetLoader.load("UI_begin.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_chongwubj.px"))){
			AssetLoader.load("UI_chongwubj.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_xinweiba.px"))){
			AssetLoader.load("UI_xinweiba.px", "particle.pack");	
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_shuijing.px"))){
			AssetLoader.load("UI_shuijing.px", "particle.pack");		
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_shandian.px"))){
			AssetLoader.load("UI_shandian.px", "particle.pack");		
		}		
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_jinbi.px"))){
			AssetLoader.load("UI_jinbi.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_shengji.px"))){
			AssetLoader.load("UI_shengji.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_shengjiy.px"))){
			AssetLoader.load("UI_shengjiy.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_yixuanze.px"))){
			AssetLoader.load("UI_yixuanze.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_jusebj.px"))){
			AssetLoader.load("UI_jusebj.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_juese_B.px"))){
			AssetLoader.load("UI_juese_B.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_juese_Z.px"))){
			AssetLoader.load("UI_juese_Z.px", "particle.pack");
		}	
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_mount_ball.px"))){
			AssetLoader.load("UI_mount_ball.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_mount_lion.px"))){
			AssetLoader.load("UI_mount_lion.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_xuanjuese.px"))){
			AssetLoader.load("UI_xuanjuese.px", "particle.pack");
		}	
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_jiahao.px"))){
			AssetLoader.load("UI_jiahao.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_shengjiannui.px"))){
			AssetLoader.load("UI_shengjiannui.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_goumai.px"))){
			AssetLoader.load("UI_goumai.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_chongwudan.px"))){
			AssetLoader.load("UI_chongwudan.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_shengjiLV.px"))){
			AssetLoader.load("UI_shengjiLV.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_kaishiyx.px"))){
			AssetLoader.load("UI_kaishiyx.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_fanhui.px"))){
			AssetLoader.load("UI_fanhui.px", "particle.pack");
		}
		// Names are passed exactly as written, with their mixed prefixes and letter case; the
		// isLoaded check and the load call inside a block must use the same string, or they would
		// refer to different names.
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_belial_flash.px"))){
			AssetLoader.load("ui_belial_flash.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_mebius_flash.px"))){
			AssetLoader.load("ui_mebius_flash.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_zero_flash.px"))){
			AssetLoader.load("ui_zero_flash.px", "particle.pack");
		}
		// This group of names carries no UI prefix, but the check-then-load rule is the same as
		// above.
		if(!AssetLoader.isLoaded(FontLoader.resolve("blackhole.px"))){
			AssetLoader.load("blackhole.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("bluepointappear.px"))){
			AssetLoader.load("bluepointappear.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("bossappears.px"))){
			AssetLoader.load("bossappears.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("pointhelo.px"))){
			AssetLoader.load("pointhelo.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("redpointappear.px"))){
			AssetLoader.load("redpointappear.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_main_juqing.px"))){
			AssetLoader.load("ui_main_juqing.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_main_tiaozhan.px"))){
			AssetLoader.load("ui_main_tiaozhan.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("mapsuo1.px"))){
			AssetLoader.load("mapsuo1.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("mapsuo2.px"))){
			AssetLoader.load("mapsuo2.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_suo1O.px"))){
			AssetLoader.load("ui_suo1O.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_suo2O.px"))){
			AssetLoader.load("ui_suo2O.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_libao1.px"))){
			AssetLoader.load("ui_libao1.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_haohualibao.px"))){
			AssetLoader.load("ui_haohualibao.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_haohualibao1.px"))){
			AssetLoader.load("ui_haohualibao1.px", "particle.pack");
		}
		// The PK_ and LiBao_ groups from here on follow the same skip-if-loaded rule; nothing
		// later in this method depends on which of them were skipped.
		if(!AssetLoader.isLoaded(FontLoader.resolve("PK_FengMian.px"))){
			AssetLoader.load("PK_FengMian.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("PK_JinRuPK.px"))){
			AssetLoader.load("PK_JinRuPK.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("PK_PKXinXi.px"))){
			AssetLoader.load("PK_PKXinXi.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("PK_quanS.px"))){
			AssetLoader.load("PK_quanS.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("PK_SouSuo.px"))){
			AssetLoader.load("PK_SouSuo.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_xunbao2.px"))){
			AssetLoader.load("ui_xunbao2.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_xinshou1.px"))){
			AssetLoader.load("ui_xinshou1.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("PK_JieSuanVS.px"))){
			AssetLoader.load("PK_JieSuanVS.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("PK_FaGuang.px"))){
			AssetLoader.load("PK_FaGuang.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("PK_ShengLi.px"))){
			AssetLoader.load("PK_ShengLi.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("PK_ShengLi2.px"))){
			AssetLoader.load("PK_ShengLi2.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("LiBao_DiKuang.px"))){
			AssetLoader.load("LiBao_DiKuang.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("PK_TuHaoChang.px"))){
			AssetLoader.load("PK_TuHaoChang.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("PK_PPChengGong.px"))){
			AssetLoader.load("PK_PPChengGong.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("LiBao_GouMai01.px"))){
			AssetLoader.load("LiBao_GouMai01.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("LiBao_sale.px"))){
			AssetLoader.load("LiBao_sale.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("LiBao_ShangCheng.px"))){
			AssetLoader.load("LiBao_ShangCheng.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("LiBao_TiYan.px"))){
			AssetLoader.load("LiBao_TiYan.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("LiBao_XianShiZheKou.px"))){
			AssetLoader.load("LiBao_XianShiZheKou.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("LiBao_ZheKou1000.px"))){
			AssetLoader.load("LiBao_ZheKou1000.px", "particle.pack");
		}
		// The XingZuo_ names run from xz002 to xz005 in sequence, and each is checked on its own,
		// so any subset of them may end up queued.
		if(!AssetLoader.isLoaded(FontLoader.resolve("XingZuo_xz002.px"))){
			AssetLoader.load("XingZuo_xz002.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("XingZuo_xz003.px"))){
			AssetLoader.load("XingZuo_xz003.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("XingZuo_xz004.px"))){
			AssetLoader.load("XingZuo_xz004.px", "particle.pack");
		}

		if(!AssetLoader.isLoaded(FontLoader.resolve("XingZuo_xz005.px"))){
			AssetLoader.load("XingZuo_xz005.px", "particle.pack");
		}

		if(!AssetLoader.isLoaded(FontLoader.resolve("yun_daiji.px"))){
			AssetLoader.load("yun_daiji.px", "particle.pack");
		}

		if(!AssetLoader.isLoaded(FontLoader.resolve("yun_sankai.px"))){
			AssetLoader.load("yun_sankai.px", "particle.pack");
		}

		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_xunbao.px"))){
			AssetLoader.load("ui_xunbao.px", "particle.pack");
		}

		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_boxopen.px"))){
			AssetLoader.load("ui_boxopen.px", "particle.pack");
		}
		
		
		// The blank lines between blocks carry no meaning; every block runs in order regardless of
		// spacing.
		if(!AssetLoader.isLoaded(FontLoader.resolve("ChengJiu_JieSsuo.px"))){
			AssetLoader.load("ChengJiu_JieSsuo.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_lijigoumai.px"))){
			AssetLoader.load("UI_lijigoumai.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_kefu2.px"))){
			AssetLoader.load("UI_kefu2.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_kefu.px"))){
			AssetLoader.load("UI_kefu.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_MeiRi_DuiHuaKuang.px"))){
			AssetLoader.load("UI_MeiRi_DuiHuaKuang.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_MeiRi_LinQuJiangLi.px"))){
			AssetLoader.load("UI_MeiRi_LinQuJiangLi.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_juese_YH.px"))){
			AssetLoader.load("UI_juese_YH.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_juese_gongzhu.px"))){
			AssetLoader.load("UI_juese_gongzhu.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_mount_leopard.px"))){
			AssetLoader.load("UI_mount_leopard.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("weixinhuodong.px"))){
			AssetLoader.load("weixinhuodong.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_anniu_goumai.px"))){
			AssetLoader.load("ui_anniu_goumai.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_anniu_jinjie.px"))){
			AssetLoader.load("ui_anniu_jinjie.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_anniu_shengji.px"))){
			AssetLoader.load("ui_anniu_shengji.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_juese_chuji.px"))){
			AssetLoader.load("ui_juese_chuji.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_anniu_jinjie2.px"))){
			AssetLoader.load("ui_anniu_jinjie2.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_JinJie_DengJiDCBA.px"))){
			AssetLoader.load("UI_JinJie_DengJiDCBA.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_JinJie_JianTou_L.px"))){
			AssetLoader.load("UI_JinJie_JianTou_L.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_JinJie_JianTou_R.px"))){
			AssetLoader.load("UI_JinJie_JianTou_R.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_JinJie_RenWu_book.px"))){
			AssetLoader.load("UI_JinJie_RenWu_book.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_JieMianXiuGai_BaoXiang.px"))){
			AssetLoader.load("UI_JieMianXiuGai_BaoXiang.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_JieMianXiuGai_JianTou.px"))){
			AssetLoader.load("UI_JieMianXiuGai_JianTou.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("boxopen_s.px"))){
			AssetLoader.load("boxopen_s.px", "particle.pack");
		}
		
		if(!AssetLoader.isLoaded(FontLoader.resolve("get1k.px"))){
			AssetLoader.load("get1k.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("ui_anniu_lingqu.px"))){
			AssetLoader.load("ui_anniu_lingqu.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_renwushuaxin.px"))){
			AssetLoader.load("UI_renwushuaxin.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("dianjikaishi.px"))){
			AssetLoader.load("dianjikaishi.px", "particle.pack");
		}
		// Short names such as this one go through the same resolve, check and load steps as the
		// longer ones.
		if(!AssetLoader.isLoaded(FontLoader.resolve("QMPWS3.px"))){
			AssetLoader.load("QMPWS3.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("ns.px"))){
			AssetLoader.load("ns.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("xing.px"))){
			AssetLoader.load("xing.px", "particle.pack");
		}
		
		// The UI_dazhuanpan_ and UI_huafei_ blocks, like all the others, are queued only when
		// absent. When every effect is already loaded, show queues no particle effect at all, and
		// only the calls outside these blocks remain.
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_dazhuanpan_daiji.px"))){
			AssetLoader.load("UI_dazhuanpan_daiji.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_dazhuanpan_huode.px"))){
			AssetLoader.load("UI_dazhuanpan_huode.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_dazhuanpan_run.px"))){
			AssetLoader.load("UI_dazhuanpan_run.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_huafei_jia1.px"))){
			AssetLoader.load("UI_huafei_jia1.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_huafei_jia2.px"))){
			AssetLoader.load("UI_huafei_jia2.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_huafei_jia5.px"))){
			AssetLoader.load("UI_huafei_jia5.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_huafei_jia10.px"))){
			AssetLoader.load("UI_huafei_jia10.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_huafei_light.px"))){
			AssetLoader.load("UI_huafei_light.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_shouchonghd_bg.px"))){
			AssetLoader.load("UI_shouchonghd_bg.px", "particle.pack");
		}
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_dianjipingmu.px"))){
			AssetLoader.load("UI_dianjipingmu.px", "particle.pack");
		}
		// This is the last particle request; the sound requests that follow are therefore queued
		// behind all the effects.
		if(!AssetLoader.isLoaded(FontLoader.resolve("UI_shouchonghd_choujiang.px"))){
			AssetLoader.load("UI_shouchonghd_choujiang.px", "particle.pack");
		}
		//加载声音
		LoadingScreen.loadSounds();

		// These three GameData calls run on every call to show, after all loads are queued.
		// They run no matter how many of the loads above were skipped because the effect was
		// already loaded.
		GameData.loadMedals("medal");
		GameData.loadBigMapPlaces("bigMapPlace");
		GameData.loadWishes("openWish");

		// The callback's only constructor argument is this screen, which ties it to this
		// LoadingScreen2 instance.
		EmptyCallback task = new EmptyCallback(this);

		// Queued last, after every load request and all three GameData calls, with an empty int
		// array as its first argument.
		ActionQueue.enqueue(new int[0], task);
	}

	/** 更新加载进度，加载完成后切换界面 */
	@Override
	public final void update() {
		// Advances the loader by one step on each frame. The finished check just below reads the
		// state after that step, so a load that completes during this call can switch the screen
		// in the same frame.
		AssetLoader.update();
		// The screen switches only when AssetLoader.isFinished() returns true and
		// LogoScreen2.skipIntro is false. While skipIntro is true, this method never calls
		// changeScreen and the screen stays where it is.
		if(AssetLoader.isFinished() && !LogoScreen2.skipIntro) {
			// GameMain.enabled picks the target: when it is true the splash screen opens, and when
			// it is false the menu opens. Example: on the first finished frame with enabled true,
			// the flag drops to false and the splash screen opens. If this screen later finishes
			// again, the flag is still false and the menu opens instead.
			if(GameMain.enabled) {
				// The flag is cleared before changeScreen. While it stays false, this branch cannot
				// be taken again.
				GameMain.enabled = false;
				// changeScreen is inherited from BaseScreen and receives the screen object held in
				// GameMain.
				changeScreen(GameMain.splashScreen);
			} else {
				// Reached whenever loading is finished, the intro is not skipped and enabled is
				// false. This includes calls made after the flag was cleared above, as long as
				// nothing has set it back to true.
				changeScreen(GameMain.menuScreen);
			}
		}
	}

	/**
	 * Clears all layers held by LayerManager when the screen is disposed. dispose makes no
	 * AssetLoader call of its own, so the skip-if-loaded checks in show are what prevent the same
	 * effects from being queued again on a later show.
	 */
	@Override
	public final void dispose() {
		LayerManager.clearAll();
	}
}
