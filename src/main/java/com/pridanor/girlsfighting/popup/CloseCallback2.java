/*
 * Action callback that, when its action runs, empties the map layer through LayerManager and
 * returns true. It stores the GameContext it was built with, but act never reads it.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.Layer;
import com.badlogic.gdx.scenes.scene2d.Actor;

// 关闭回调
final class CloseCallback2 implements ActionCallback {
    final GameContext screen;

    CloseCallback2(final GameContext parent) { // 构造函数，传入GameContext
        super();
        this.screen = parent;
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
        return true; // 返回 true
    }
}
