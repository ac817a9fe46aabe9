/*
 * Action step that empties the map layer, builds the map panel and then the shop, and returns
 * pageIndex to 0. MapSwitchCallback3 differs only in setting 7.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ResetMapCallback implements ActionCallback {
    final GameContext game;

    ResetMapCallback(GameContext game) {
        this.game = game;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.clearLayer(Layer.map);
        this.game.buildMapPanel();
        this.game.buildShop();
        this.game.pageIndex = 0;
        return true;
    }
}
