/*
 * Takes down a shown tip. uiScale goes back to 1 so the next FadeOutCallback fade starts at full
 * alpha, and the shared tip group, the given image and the label are detached.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class RemoveEffectCallback implements ActionCallback {
    private final ImageActor actor;
    private final Label label;

    RemoveEffectCallback(ImageActor actor, Label label) {
        this.actor = actor;
        this.label = label;
    }

    @Override
    public final boolean act(float dt, Actor target) {
        GameContext.uiScale = 1f;
        GameContext.lackTipGroup.remove();
        this.actor.remove();
        this.label.remove();
        // The tip group is put back on Layer.most after being detached, so it is ready for the
        // next tip.
        LayerManager.addToLayer(Layer.most, GameContext.lackTipGroup);
        return true;
    }
}
