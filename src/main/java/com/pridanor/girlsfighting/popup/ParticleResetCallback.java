/*
 * Action callback that, when it fires, sets the context's pageIndex to 1, clears the particle
 * layer and returns true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ParticleResetCallback implements ActionCallback {
    final GameContext outer;
    ParticleResetCallback(GameContext outer) {
        this.outer = outer;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        outer.pageIndex = 1;
        LayerManager.clearLayer(Layer.particle);
        return true;
    }
}
