/*
 * Action callback that StageMenuListener queues for its "sit" button. After the 0.3 second delay
 * on carPanel, it empties the map layer and then hands the listener's GameContext to
 * GameContext.refreshScreen, always in that order.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.Layer;
import com.badlogic.gdx.scenes.scene2d.Actor;

// 地图重置回调
final class StageMapResetCallback implements ActionCallback {
    final StageMenuListener listener;

    StageMapResetCallback(final StageMenuListener parent) {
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
        GameContext.refreshScreen(this.listener.screen); // 打开sit界面
        return true;
    }
}
