package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Adds the button, the frame, the first button and the count label to the layer.
 */
final class AddActorsCallback implements ActionCallback {
    /** Outer instance — lets inner code call outer members (e.g. {@code screen.overlayButton}). */
    final GameContext screen;

    private final ActorGroup layer;
    private final ImageActor button;

    AddActorsCallback(GameContext screen, ActorGroup layer, ImageActor button) {
        this.screen = screen;
        this.layer = layer;
        this.button = button;
    }

    @Override
    public boolean act(float delta, Actor actor) {
        // If layer draws children in insertion order, as a scene2d Group does, this order stacks
        // countLabel on top and button at the bottom.
        layer.addActor(button);
        layer.addActor(screen.frame);
        layer.addActor(screen.firstButton);
        layer.addActor(screen.countLabel);
        return true;
    }
}
