package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Runs once the cancel slide-out ends. It removes the screen's resultGroup from the ui layer,
 * reaching the screen through the owning listener.
 */
final class HideUiCallback implements ActionCallback {
    final CancelClickListener owner;

    HideUiCallback(CancelClickListener cancelClickListener) {
        this.owner = cancelClickListener;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        LayerManager.removeFromLayer(Layer.ui, this.owner.screen.resultGroup);
        return true;
    }
}
