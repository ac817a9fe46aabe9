package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 升级动画完成后执行回调
 * 包括标记加载状态、重置关卡状态、重新开始战斗等处理
 */
final class UpgradeCallback implements ActionCallback {

    /** 所属的点击监听器 */
    final UpgradeClickListener owner;

    /**
     * 构造函数
     * @param owner 所属的点击监听器
     */
    UpgradeCallback(UpgradeClickListener owner) {
        this.owner = owner;
    }

    /**
     * 调用回调处理升级流程
     * 标记加载状态、重置关卡状态并重新开始战斗
     * @param delta 时间增量
     * @param source 动作来源演员
     * @return 是否成功
     */
    @Override
    public final boolean act(float delta, Actor source) {
        // 标记已加载
        BattleStage.loaded = true;
        
        // 重置关卡状态
        BattleStage.resetState();
        
        // 重新开始战斗
        BattleStage.restartBattle(owner.owner);
        
        // 卸载加载包
        AssetLoader.unloadPack("statistics.pack");
        
        // 清理效果组
        owner.owner.effectGroup.remove();
        // loaded is set before the level is reset and the battle restarted. Afterwards effectGroup
        // is detached and cleared, which drops its children, actions and listeners.
        owner.owner.effectGroup.clear();
        return true;
    }
}
