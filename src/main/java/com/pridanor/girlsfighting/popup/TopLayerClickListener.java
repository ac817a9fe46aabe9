package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Callback holding one backdrop. It clears the top layer, then adds the backdrop to it, in that
 * order.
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
        LayerManager.clearLayer(Layer.top);
        LayerManager.addToLayer(Layer.top, this.target);
        return true;
    }
}
