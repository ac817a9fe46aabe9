/*
 * Adds three button actors to a layer as one action callback step, so they join the layer together
 * at the point the callback runs rather than when it is built.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Adds three ButtonActors to the layer.
 */
final class AddThreeActorsCallback implements ActionCallback {
    /** Outer instance — lets inner code call outer members (e.g. {@code screen.overlayButton}). */
    final GameContext screen;

    private final ActorGroup layer;
    private final ButtonActor first;
    private final ButtonActor second;
    private final ButtonActor third;

    AddThreeActorsCallback(GameContext screen, ActorGroup layer, ButtonActor first, ButtonActor second, ButtonActor third) {
        this.screen = screen;
        this.layer = layer;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean act(float delta, Actor actor) {
        // The three actors join the layer in the order first, second, third.
        layer.addActor(first);
        layer.addActor(second);
        layer.addActor(third);
        return true;
    }
}
