/*
 * When its action runs, this removes its target image from BattleStage.activateMagnet and returns
 * true. Both references are fixed at construction.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class RemoveOverlayCallback implements ActionCallback {
    private final ImageActor target;
    final BattleStage owner;

    RemoveOverlayCallback(BattleStage owner, ImageActor target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public boolean act(float rate, Actor actor) {
        // The removal happens only when the action reaches this point in its sequence, not when
        // the callback is built.
        BattleStage.activateMagnet.removeActor(this.target);
        return true;
    }
}
