/*
 * Action step that empties the top layer, not the map layer, and then shows the main panel.
 * ShowMapPanelCallback differs only in the layer it clears.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ShowTopPanelCallback implements ActionCallback {
    final GameContext game;

    ShowTopPanelCallback(GameContext game) {
        this.game = game;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.clearLayer(Layer.top);
        this.game.showMainPanel();
        return true;
    }
}
