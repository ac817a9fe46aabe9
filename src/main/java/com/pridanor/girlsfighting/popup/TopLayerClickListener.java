package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Callback holding one backdrop. It adds the backdrop to the top layer, then calls clearLayer on
 * that same layer, in that order.
 */
final class TopLayerClickListener implements ActionCallback {
    final GameContext screen;
    private final ColorBackdrop target;

    TopLayerClickListener(GameContext screen, ColorBackdrop target) {
        this.screen = screen;
        this.target = target;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.addToLayer(Layer.top, this.target);
        LayerManager.clearLayer(Layer.top);
        return true;
    }
}
