/*
 * Action callback that MenuButtonListener2 queues for its "xunbao" button. After the 0.3 second
 * delay on carPanel, it empties the map layer and then asks the listener's GameContext to
 * openTreasureScreen. Nothing checks stage progress before this runs.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.Layer;
import com.badlogic.gdx.scenes.scene2d.Actor;

// 刷新回调
final class RefreshCallback2 implements ActionCallback {
    final MenuButtonListener2 listener;

    RefreshCallback2(final MenuButtonListener2 parent) {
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
