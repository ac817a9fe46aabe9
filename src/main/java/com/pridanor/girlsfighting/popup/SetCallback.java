/*
 * Callback that ends the "set" button's sequence. It clears only the sprite layer and shows the
 * gift popup with false, the same popup call ModeSwitchCallback makes for page 8.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class SetCallback implements ActionCallback {
    final MenuButtonListener owner;

    SetCallback(MenuButtonListener menuButtonListener) {
        owner = menuButtonListener;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        LayerManager.clearLayer(Layer.sprite);
        GameContext.showGiftPopup(owner.screen, false);
        return true;
    }
}
