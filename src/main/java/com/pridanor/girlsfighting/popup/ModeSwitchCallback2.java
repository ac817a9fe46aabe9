/*
 * Finishes the slide-out started by SlideOutClickListener. Map type 0 or 1 sets page 0 or 1 on the
 * parent's screen, any other map type leaves the page index unchanged, and the particle layer is
 * emptied in every case.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ModeSwitchCallback2 implements ActionCallback {
    final SlideOutClickListener parent;

    ModeSwitchCallback2(SlideOutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean act(float dt, Actor target) {
        if (GameContext.mapType == 0) {
            this.parent.screen.pageIndex = 0;
        } else if (GameContext.mapType == 1) {
            this.parent.screen.pageIndex = 1;
        }
        LayerManager.clearLayer(Layer.particle);
        return true;
    }
}
