/*
 * Callback for the 0.2 s "haohualibao" sequence. Unlike the other menu callbacks, it clears only
 * the sprite layer and leaves the map layer in place before it selects map type 2.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class HaohuaCallback implements ActionCallback {
    final MenuButtonListener owner;

    HaohuaCallback(MenuButtonListener menuButtonListener) {
        owner = menuButtonListener;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        LayerManager.clearLayer(Layer.sprite);
        GameContext.selectMapType(owner.screen, 2);
        return true;
    }
}
