/*
 * Final step of the bottom-panel slide that PanelSlideListener starts. It takes the backdrop off
 * the map layer, rebuilds the screen's view and bottom bar, may restart the draw animation,
 * restores the menu and sets pageIndex to 7. Last, it clears and detaches the actor that ran the
 * slide.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.Layer;
import com.badlogic.gdx.scenes.scene2d.Actor;

// 面板滑动结束回调
final class PanelSlideEndCallback implements ActionCallback { // 实现ActionCallback接口
    final PanelSlideListener listener;
    private final ColorBackdrop      mBackdrop;

    PanelSlideEndCallback(final PanelSlideListener parent,
            final ColorBackdrop backdrop) {
        super();
        this.listener = parent; // 保存外部监听器
        this.mBackdrop = backdrop;
    }

    /*
     * (non-Javadoc)
     * @see com.pridanor.girlsfighting.action.ActionCallback#act(float, com.badlogic.gdx.scenes.scene2d.Actor)
     */
    @Override
    public final boolean act(final float delta, final Actor actor) { // 实现回调方法
        LayerManager.removeFromLayer(Layer.map, this.mBackdrop); // 从map图层移除背景
        this.listener.screen.refreshView();
        this.listener.screen.buildBottomBar();
        // 条件满足时重置进度条并播放动画
        if (GameContext.drawCount < 5 && this.listener.screen.awardStates[1] == 1 && this.listener.screen.awardStates[4] == 0) {
            this.listener.screen.jackpotBar.setProgress(0);
            this.listener.screen.animateDraw(GameContext.drawCount);
        }
        this.listener.screen.restoreMenu();
        this.listener.screen.pageIndex = 7; // 设置页面索引为7
        actor.clear(); // 清空actor
        actor.remove(); // 移除actor
        return true;
    }
}
