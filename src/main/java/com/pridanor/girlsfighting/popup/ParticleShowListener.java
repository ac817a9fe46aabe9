/*
 * Last step of ConfirmDialogListener's close sequence. It runs after the slide-down and adds the
 * screen's detailGroup, reached through the outer listener, back onto the particle layer. It
 * always returns true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ParticleShowListener implements ActionCallback {
    final ConfirmDialogListener outer;

    ParticleShowListener(ConfirmDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.addToLayer(Layer.particle, this.outer.screen.detailGroup);
        return true;
    }
}
