/*
 * Adds the backdrop and then the group to the top layer, in that order. Unlike
 * TopLayerClickListener, it does not clear the layer first, so anything already on the top layer
 * stays there. It always returns true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class TopLayerGroupClickListener implements ActionCallback {
    final GameContext screen;
    private final ColorBackdrop target;
    private final Group layer;

    TopLayerGroupClickListener(GameContext screen, ColorBackdrop target, Group layer) {
        this.screen = screen;
        this.target = target;
        this.layer = layer;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.addToLayer(Layer.top, this.target);
        LayerManager.addToLayer(Layer.top, this.layer);
        return true;
    }
}
