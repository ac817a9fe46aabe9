/*
 * Delayed step of the "xunbao" tap in PetSlotTouchListener. It clears the map layer first and then
 * calls GameContext.returnToMap with the screen it reaches through the outer listener.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ReturnToMapListener implements ActionCallback {
    final PetSlotTouchListener outer;

    ReturnToMapListener(PetSlotTouchListener outer) {
        this.outer = outer;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.clearLayer(Layer.map);
        GameContext.returnToMap(this.outer.screen);
        return true;
    }
}
