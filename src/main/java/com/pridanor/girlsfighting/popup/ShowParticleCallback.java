/*
 * Action step for an ActionFactory sequence. It changes only the page index and the particle
 * layer, leaving every other layer and panel as it is.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Sets pageIndex to 1 before clearing the particle layer; it builds no panels.
 */
final class ShowParticleCallback implements ActionCallback {
    final GameContext game;

    ShowParticleCallback(GameContext game) {
        this.game = game;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        this.game.pageIndex = 1;
        LayerManager.clearLayer(Layer.particle);
        return true;
    }
}
