/*
 * Action callback run at the end of the gift cancel slide. It reaches the backdrop through the
 * listener's own context, removes it from the top layer, and returns true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class GiftCancelCallback implements ActionCallback {
    final GiftCancelListener outer;
    GiftCancelCallback(GiftCancelListener outer) {
        this.outer = outer;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.removeFromLayer(Layer.top, outer.outer.backdrop);
        return true;
    }
}
