/*
 * Action callback that runs at the end of the delayed sequence MenuButtonListener queues for the
 * "car" button. It empties the map and sprite layers, then asks GameContext to refresh the owning
 * listener's screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class CarCallback implements ActionCallback {
    final MenuButtonListener owner;

    CarCallback(MenuButtonListener menuButtonListener) {
        owner = menuButtonListener;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        LayerManager.clearLayer(Layer.map);
        LayerManager.clearLayer(Layer.sprite);
        GameContext.refreshScreen(owner.screen);
        return true;
    }
}
