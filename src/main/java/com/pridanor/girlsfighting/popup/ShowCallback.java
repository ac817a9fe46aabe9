package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Switches to the map layer and calls buildMenu with true, the same steps as ShowCallbackTwo.
 */
final class ShowCallback implements ActionCallback {
    final GameContext game;

    ShowCallback(GameContext game) {
        this.game = game;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.clearLayer(Layer.map);
        GameContext.buildMenu(this.game, true);
        return true;
    }
}
