/*
 * Action callback that empties the top layer; ButtonClickListener runs it after the panel's
 * slide-out finishes, so the clearing waits for the animation.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ButtonCallback implements ActionCallback {

    final ButtonClickListener outer;

    ButtonCallback(ButtonClickListener listener) {
        outer = listener;
    }

    @Override
    public final boolean act(float delta, Actor actor) {

        LayerManager.clearLayer(Layer.top);

        return true;
    }
}
