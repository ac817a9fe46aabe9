/*
 * Action callback that MenuButtonListener2 queues for its "role" button. Once the 0.3 second delay
 * ahead of it on carPanel has elapsed, it empties the map layer and then calls
 * GameContext.setLayersVisible with the listener's screen and false. It returns true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.Layer;
import com.badlogic.gdx.scenes.scene2d.Actor;

// 模式关闭回调
final class ModeOffCallback implements ActionCallback {
    final MenuButtonListener2 listener;

    ModeOffCallback(final MenuButtonListener2 parent) {
        super(); // 调用父类的构造方法
        this.listener = parent; // 保存 MenuButtonListener2 对象
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pridanor.girlsfighting.action.ActionCallback#act(float,
     * com.badlogic.gdx.scenes.scene2d.Actor)
     */
    @Override
    public final boolean act(final float delta, final Actor actor) { // 重写过的 act
                                                                             // 方法
        LayerManager.clearLayer(Layer.map); // 清理map图层
        GameContext.setLayersVisible(this.listener.screen, false); // 打开role界面
        return true; // 返回true
    }
}
