/*
 * Action step that empties the map layer and then shows the main panel. ShowTopPanelCallback does
 * the same after emptying the top layer instead.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ShowMapPanelCallback implements ActionCallback {
    final GameContext game;

    ShowMapPanelCallback(GameContext game) {
        this.game = game;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.clearLayer(Layer.map);
        this.game.showMainPanel();
        return true;
    }
}
