/*
 * Closes the insufficient-funds tip. It sets the shared uiScale back to 1, so the next FadeOutStep
 * sequence starts fully opaque. It then detaches lackTipGroup, the dialog and the label, and adds
 * lackTipGroup back to the most layer, with the removals done before the add.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class RemoveOverlayListener implements ActionCallback {
    final GameContext screen;
    private final ImageActor dialog;
    private final Label label;

    RemoveOverlayListener(GameContext screen, ImageActor dialog, Label label) {
        this.screen = screen;
        this.dialog = dialog;
        this.label = label;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        GameContext.uiScale = 1.0F;
        GameContext.lackTipGroup.remove();
        this.dialog.remove();
        this.label.remove();
        LayerManager.addToLayer(Layer.most, GameContext.lackTipGroup);
        return true;
    }
}
