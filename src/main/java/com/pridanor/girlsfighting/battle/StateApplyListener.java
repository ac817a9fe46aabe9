package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Calls changeState on the acting monster with its current state and the
 * stored name and mode.
 */
final class StateApplyListener implements ActionCallback {
    final MonsterActor owner;
    private final String name;
    private final byte mode;
    private final boolean persist;

    StateApplyListener(MonsterActor owner, String name, byte mode) {
        this.owner = owner;
        this.name = name;
        this.mode = mode;
        this.persist = false;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        // The action must run on a MonsterActor, since any other actor makes this cast throw.
        MonsterActor m = (MonsterActor) actor;
        // The current state is passed back unchanged, and persist is always false here.
        m.playAnimation(m.getCharacterId(), name, mode, persist);
        return true;
    }
}
