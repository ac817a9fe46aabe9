/*
 * Action callback that MenuButtonListener2 queues for its "sit" button. It runs after the 0.3
 * second delay on carPanel, empties the map layer and then passes the listener's GameContext to
 * GameContext.refreshScreen, always in that order.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.Layer;
import com.badlogic.gdx.scenes.scene2d.Actor;

// 地图重置回调
final class MapResetCallback implements ActionCallback {
    final MenuButtonListener2 listener;

    MapResetCallback(final MenuButtonListener2 parent) {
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
    public final boolean act(final float delta, final Actor actor) { // 重写函数
        LayerManager.clearLayer(Layer.map); // 清理map图层
        GameContext.refreshScreen(this.listener.screen); // 打开sit界面
        return true; // 返回true
    }
}
