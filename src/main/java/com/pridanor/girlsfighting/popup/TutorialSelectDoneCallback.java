/*
 * Runs after the slide-out started by TutorialSelectOkListener. It removes the owner's detailGroup
 * from the particle layer and removes the shared dialog group from the top layer. It then detaches
 * and clears that group and reports the closed dialog to the GameContext.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class TutorialSelectDoneCallback implements ActionCallback {
    final TutorialSelectOkListener owner;

    TutorialSelectDoneCallback(TutorialSelectOkListener listener) {
        this.owner = listener;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.removeFromLayer(Layer.particle, this.owner.owner.detailGroup);
        LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
        GameContext.dialogGroup.remove();
        // Clearing drops the dialog group's children, actions and listeners, so it must be
        // refilled before any later reuse.
        GameContext.dialogGroup.clear();
        GameContext.onDialogClosed(this.owner.owner);
        return true;
    }
}
