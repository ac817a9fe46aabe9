/*
 * Action step that empties the map layer, rebuilds the map panel and shop, and sets pageIndex to
 * 7. It matches ResetMapCallback except for that page value.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class MapSwitchCallback3 implements ActionCallback {
    final GameContext game;

    MapSwitchCallback3(GameContext game) {
        this.game = game;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.clearLayer(Layer.map);
        this.game.buildMapPanel();
        this.game.buildShop();
        this.game.pageIndex = 7;
        return true;
    }
}
