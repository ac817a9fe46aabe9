/*
 * Callback that creates one BlendGroup, adds it to the most layer, and passes it twice to the
 * stage's tileZ spawn at random points. The points fall in a left band, x about 114 to 294, and a
 * right band, x about 554 to 734. In both bands y is about 100 to 320, with the exact endpoints
 * set by RandomUtil.randomInt's range.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.BlendGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 显示面板回调
 * 创建混合组并添加到游戏中
 */
final class ShowPanelClickListener implements ActionCallback {

    /** 所属的BattleStage场景 */
    final BattleStage owner;

    /**
     * 构造函数
     * @param owner 所属的BattleStage场景
     */
    ShowPanelClickListener(BattleStage owner) {
        this.owner = owner;
    }

    /**
     * 调用回调处理显示面板流程
     * 创建混合组，添加到游戏中，并设置随机位置
     * @param delta 时间增量
     * @param source 动作来源演员
     * @return 是否成功
     */
    @Override
    public final boolean act(float delta, Actor source) {
        // 创建混合组
        BlendGroup blendGroup = new BlendGroup();
        
        // 添加到最上层
        LayerManager.addToLayer(Layer.most, blendGroup);
        
        // 在左侧区域添加随机位置的混合组
        owner.tileZ.spawn(
            294 - RandomUtil.randomInt(0, 180), 
            100 + RandomUtil.randomInt(0, 220), 
            blendGroup
        );
        
        // 在右侧区域添加随机位置的混合组
        owner.tileZ.spawn(
            554 + RandomUtil.randomInt(0, 180), 
            100 + RandomUtil.randomInt(0, 220), 
            blendGroup
        );
        return true;
    }
}
