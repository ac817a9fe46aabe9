/*
 * Action step that removes the ImageActor given at construction from the game's overlayGroup. The
 * actor the action runs on, target, is not used.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class RemoveActorCallback implements ActionCallback {
    final GameContext game;
    private final ImageActor actor;

    RemoveActorCallback(GameContext game, ImageActor actor) {
        this.game = game;
        this.actor = actor;
    }

    @Override
    public final boolean act(float delta, Actor target) {
        this.game.overlayGroup.removeActor(this.actor);
        return true;
    }
}
