/*
 * Runs after the top-close fade and follows the same two branches as ResetCallback2. If finalStage
 * is set, it resets stage state and restarts the battle. Otherwise it hides the HUD, disposes the
 * stage, zeroes drawCount, shows the result screen and clears finalStage. Both branches end by
 * unloading the statistics pack and emptying the effect group.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 顶级关闭动画完成后执行回调
 * 根据是否为最终阶段执行不同的清理和重置逻辑
 */
final class TopCloseCallback implements ActionCallback {

    /** 所属的监听器 */
    final TopCloseListener owner;

    /**
     * 构造函数
     * @param owner 所属的监听器
     */
    TopCloseCallback(TopCloseListener owner) {
        this.owner = owner;
    }

    /**
     * 调用回调处理顶级关闭流程
     * 根据是否为最终阶段执行不同的清理和重置逻辑：
     * - 最终阶段：重置关卡状态并重新开始战斗
     * - 非最终阶段：隐藏HUD、清理场景并返回结果页面
     * @param delta 时间增量
     * @param source 动作来源演员
     * @return 是否成功
     */
    @Override
    public final boolean act(float delta, Actor source) {
        if (BattleStage.finalStage == true) {
            // 最终阶段：重置关卡状态并重新开始战斗
            BattleStage.resetState();
            BattleStage.restartBattle(owner.owner);
        } else {
            // 非最终阶段：隐藏HUD、清理场景并返回结果页面
            BattleStage.setHudVisible(false);
            owner.owner.dispose();
            // Once drawCount is 0, any code indexing levelCleared with drawCount - 1 must wait
            // until drawCount is raised again.
            GameContext.drawCount = 0;
            owner.owner.changeScreen(GameMain.resultScreen);
            BattleStage.finalStage = false;
        }
        
        // 卸载加载包
        AssetLoader.unloadPack("statistics.pack");
        
        // 清理效果组
        owner.owner.effectGroup.remove();
        // The group is detached from its parent first, then clear drops its children and pending
        // actions.
        owner.owner.effectGroup.clear();
        return true;
    }
}
