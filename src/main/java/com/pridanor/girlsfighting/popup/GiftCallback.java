/*
 * Callback that MenuButtonListener's "gift" branch queues only when the gift count is zero. After
 * the delay it clears the map and sprite layers and shows the build panel on the owner's screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class GiftCallback implements ActionCallback {
    final MenuButtonListener owner;

    GiftCallback(MenuButtonListener menuButtonListener) {
        owner = menuButtonListener;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        LayerManager.clearLayer(Layer.map);
        LayerManager.clearLayer(Layer.sprite);
        GameContext.showBuildPanel(owner.screen, true);
        return true;
    }
}
