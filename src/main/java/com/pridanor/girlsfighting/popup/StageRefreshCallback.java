/*
 * Action callback that holds a StageMenuListener. When its action runs, it empties the map layer
 * first and then calls openTreasureScreen on the listener's GameContext, always in that order.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.Layer;
import com.badlogic.gdx.scenes.scene2d.Actor;

// 刷新回调
final class StageRefreshCallback implements ActionCallback {
    final StageMenuListener listener;

    StageRefreshCallback(final StageMenuListener parent) {
        super();
        this.listener = parent;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pridanor.girlsfighting.action.ActionCallback#act(float,
     * com.badlogic.gdx.scenes.scene2d.Actor)
     */
    @Override
    public final boolean act(final float delta, final Actor actor) {
        LayerManager.clearLayer(Layer.map); // 清理map图层
        this.listener.screen.openTreasureScreen(); // 打开寻宝界面
        return true;
    }
}
