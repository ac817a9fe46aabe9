/*
 * Confirm button handler that unloads the statistics pack and a background texture and releases
 * the door sprite. It then moves the BattleStage to the result screen. While BattleStage.scrolling
 * is set, the switch is deferred through a ConfirmDelayedAction placed on the top layer instead of
 * happening at once.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 确认按钮点击监听器
 * 卸载资源后返回结果页面
 */
final class ConfirmClickListener2 extends ButtonListener {

    /** 所属的BattleStage场景 */
    final BattleStage owner;

    /**
     * 构造函数
     * @param owner 所属的BattleStage场景
     */
    ConfirmClickListener2(BattleStage owner) {
        this.owner = owner;
    }

    /**
     * 按钮点击事件处理
     * 卸载加载包，释放城门资源，等待滚动完成后返回结果页面
     */
    @Override
    public final void onRelease(InputEvent event) {
        // 卸载加载包
        AssetLoader.unloadPack("statistics.pack");
        // Assets are unloaded before the scrolling check, so they are released whether the screen
        // change is immediate or deferred.
        AssetLoader.unloadTexture("12.jpg");

        // 释放城门精灵
        if (owner.doorSprite != null) {
            // The null check skips both disposal and releaseDoor when the stage holds no door
            // sprite.
            owner.doorSprite.dispose();
            BattleStage.releaseDoor(owner);
        }
        
        if (BattleStage.scrolling) {
            // 如果仍在滚动,延迟执行
            ConfirmDelayedAction delayedAction = new ConfirmDelayedAction(this);
            LayerManager.addToLayer(Layer.top, delayedAction);
        } else {
            // 立即显示结果页面
            owner.changeScreen(GameMain.resultScreen);
        }
    }

    /**
     * 消耗触摸事件
     * 播放按钮点击音效
     * @return 是否消耗事件
     */
    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return false;
    }
}
