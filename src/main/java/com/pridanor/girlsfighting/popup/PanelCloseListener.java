/*
 * On touch down, takes the owner's confirm button, the background, the two given images and the
 * tracked actor off the effect stage. It also hides the HUD and sets boostTimer to 1. On touch up
 * it sets boostTimer back to 0, then detaches and clears the actor, so boostTimer stays 1 only
 * while the touch is held.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class PanelCloseListener extends InputListener {
    private final ImageActor first;
    private final ImageActor second;
    private final Actor actor;
    final BattleStage owner;

    PanelCloseListener(BattleStage owner, ImageActor first, ImageActor second, Actor actor) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.actor = actor;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.effectStage.removeActor(this.owner.confirmButton);
        this.owner.effectStage.removeActor(this.owner.background);
        this.owner.effectStage.removeActor(this.first);
        this.owner.effectStage.removeActor(this.second);
        BattleStage.setHudVisible(false);
        BattleStage.boostTimer = 1;
        this.owner.effectStage.removeActor(this.actor);
        // Returning true claims the touch, which scene2d requires before it delivers the matching
        // touchUp to this listener.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        BattleStage.boostTimer = 0;
        // The actor is detached from any parent it still has and then emptied, after the timer has
        // been reset.
        this.actor.remove();
        this.actor.clear();
    }
}
