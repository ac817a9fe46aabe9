/*
 * Final step of the pet tutorial, run three seconds after the draw. It refreshes the HUD on the
 * GameContext reached through the listener chain. It removes the blocking actor from the most
 * layer so touches reach the screen again, then finishes the intro.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class TutorialPetHideCallback implements ActionCallback {
    final TutorialPetDrawListener owner;
    private final Actor actor;

    TutorialPetHideCallback(TutorialPetDrawListener listener, Actor actor) {
        this.owner = listener;
        this.actor = actor;
    }

    @Override
    public final boolean act(float delta, Actor target) {
        GameContext.refreshHud(this.owner.owner.owner.owner);
        // Removing this actor is what lifts the input block set up by TutorialPetDrawListener.
        LayerManager.removeFromLayer(Layer.most, this.actor);
        GameContext.finishIntro(this.owner.owner.owner.owner);
        return true;
    }
}
