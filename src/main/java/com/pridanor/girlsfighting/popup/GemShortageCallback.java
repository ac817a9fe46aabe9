package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 游戏启动动画完成后执行回调
 * 包括隐藏HUD、清理场景、切换游戏阶段等处理
 */
final class GemShortageCallback implements ActionCallback {

    /** 所属的点击监听器 */
    final GemShortageClickListener owner;

    /**
     * 构造函数
     * @param owner 所属的点击监听器
     */
    GemShortageCallback(GemShortageClickListener owner) {
        this.owner = owner;
    }

    /**
     * 调用回调处理游戏启动
     * 隐藏HUD、清理场景并切换到加载页面
     * @param delta 时间增量
     * @param source 动作来源演员
     * @return 是否成功
     */
    @Override
    public final boolean act(float delta, Actor source) {
        // 隐藏HUD
        BattleStage.setHudVisible(false);
        
        // 清理场景内容
        owner.owner.dispose();
        
        // 重置最终阶段标志
        BattleStage.finalStage = false;
        
        // 卸载加载包
        AssetLoader.unloadPack("statistics.pack");
        
        // 切换到加载页面
        owner.owner.changeScreen(GameMain.loadingScreen);
        // The steps run in this order: hide the HUD, clear the stage, reset finalStage, unload the
        // pack, then switch to the loading screen.
        return true;
    }
}
