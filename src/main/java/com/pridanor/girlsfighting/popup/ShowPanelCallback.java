package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Action callback that clears the top layer and then puts the panel in it.
 */
final class ShowPanelCallback implements ActionCallback {
    /** Outer instance — lets inner code call outer members (e.g. {@code screen.overlayButton}). */
    final GameContext screen;

    private final ColorBackdrop panel;

    ShowPanelCallback(GameContext screen, ColorBackdrop panel) {
        this.screen = screen;
        this.panel = panel;
    }

    @Override
    public boolean act(float delta, Actor actor) {
        // The clear comes first, so it takes off the rest and leaves the panel shown.
        LayerManager.clearLayer(Layer.top);
        LayerManager.addToLayer(Layer.top, panel);
        return true;
    }
}
