/*
 * Callback that runs after the delay queued for the "character" button. It clears the map and
 * sprite layers, then calls setLayersVisible with false on the screen reached through the owning
 * listener.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class CharacterCallback implements ActionCallback {
    final MenuButtonListener owner;

    CharacterCallback(MenuButtonListener menuButtonListener) {
        owner = menuButtonListener;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        LayerManager.clearLayer(Layer.map);
        LayerManager.clearLayer(Layer.sprite);
        GameContext.setLayersVisible(owner.screen, false);
        return true;
    }
}
