/*
 * Action step that ends the mission panel's close. It empties the top layer, calls the panel's
 * onHide, and returns true after one pass.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class PanelCloseCallback2 implements ActionCallback {
    final MissionPanel panel;

    PanelCloseCallback2(MissionPanel slidePanel1) {
        super();
        this.panel = slidePanel1;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        // The top layer is cleared before onHide runs.
        LayerManager.clearLayer(Layer.top);
        this.panel.onHide();
        return true;
    }
}
