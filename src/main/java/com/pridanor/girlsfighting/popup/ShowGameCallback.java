/*
 * Action step that empties the map layer and then calls buildPkScreen on the game.
 * ShowGameCallbackTwo does exactly the same.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ShowGameCallback implements ActionCallback {
    final GameContext game;

    ShowGameCallback(GameContext game) {
        this.game = game;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.clearLayer(Layer.map);
        this.game.buildPkScreen();
        return true;
    }
}
