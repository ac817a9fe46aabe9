/*
 * Action callback that StageMenuListener queues for its "pet" button, which is reachable only once
 * stage 3 is cleared. After the 0.3 second delay on carPanel, it empties the map layer and then
 * calls GameContext.buildMenu with the listener's screen and true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.Layer;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class StageModeOnCallback implements ActionCallback {
    final StageMenuListener listener;

    StageModeOnCallback(final StageMenuListener parent) {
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
        GameContext.buildMenu(this.listener.screen, true); // 打开pet界面
        return true;
    }
}
