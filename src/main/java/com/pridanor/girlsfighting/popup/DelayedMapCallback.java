package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class DelayedMapCallback implements ActionCallback {
    final DelayedActionListener outer;

    DelayedMapCallback(DelayedActionListener outer) {
        this.outer = outer;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        // Empties the map layer, then the sprite layer; buildRoomSelectPanel runs after both, as in
        // DelayedPanelCallback.
        LayerManager.clearLayer(Layer.map);
        LayerManager.clearLayer(Layer.sprite);
        this.outer.game.buildRoomSelectPanel();
        return true;
    }
}
