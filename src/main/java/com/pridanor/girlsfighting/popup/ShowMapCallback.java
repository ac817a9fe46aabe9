package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Clears the map layer, builds the map panel and the shop, then sets pageIndex to 7.
 */
final class ShowMapCallback implements ActionCallback {
    /** Outer instance — lets inner code call outer members (e.g. {@code screen.overlayButton}). */
    final GameContext screen;

    ShowMapCallback(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float delta, Actor actor) {
        LayerManager.clearLayer(Layer.map);
        screen.buildMapPanel();
        screen.buildShop();
        screen.pageIndex = 7;
        return true;
    }
}
