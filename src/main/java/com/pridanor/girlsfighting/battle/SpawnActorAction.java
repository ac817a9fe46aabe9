/*
 * Callback that puts a stored MapObject into layer 1 of the world group, shifts it by the current
 * scroll offset, starts its action and resets its alert.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class SpawnActorAction implements ActionCallback
{
    final MapObject actor;
    private final Action action;
    
    SpawnActorAction(final MapObject actor, final Action action) {
        this.actor = actor;
        this.action = action;
    }
    
    @Override
    public final boolean act(final float delta, final Actor actor) {
        BattleStage.worldGroup.getLayer(1).addActor(this.actor);
        // Only x shifts. With x 30 and scrollOffset2 500 it moves to 530, and each further call
        // adds the offset again.
        this.actor.setPosition(this.actor.getX() + BattleStage.scrollOffset2, this.actor.getY());
        this.actor.addAction(this.action);
        // The alert is reset after the object is on the layer and its action has started.
        this.actor.alert.reset();
        return true;
    }
}
