/*
 * Spawns the unlock effect in the shared tip group at the image's position, read when the action
 * runs, so the effect follows the image if it moved in the meantime.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ShowEffectCallback implements ActionCallback {
    private final ImageActor actor;

    ShowEffectCallback(ImageActor actor) {
        this.actor = actor;
    }

    @Override
    public final boolean act(float dt, Actor target) {
        GameContext.chengjiuUnlockEffect.spawn(this.actor.getX(), this.actor.getY(), GameContext.lackTipGroup);
        return true;
    }
}
