/*
 * Runs as the delayed step of the shop button in MenuButtonListener3. It empties the map layer
 * first and then opens room 3 on that listener's screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class MapLoadCallback implements ActionCallback {
    final MenuButtonListener3 listener;

    MapLoadCallback(MenuButtonListener3 listener) {
        this.listener = listener;
    }

    @Override
    public final boolean act(float dt, Actor target) {
        LayerManager.clearLayer(Layer.map);
        GameContext.openRoom(this.listener.screen, 3);
        return true;
    }
}
