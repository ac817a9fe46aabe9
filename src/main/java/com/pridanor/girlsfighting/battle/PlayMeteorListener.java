/*
 * Final step of the type 6 MapObject sequence: it reorders world layer 1, plays the meteor sound
 * and releases the alert.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.popup.BattleStage;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Sorts world layer 1 with a PriorityComparator, plays the meteor sound
 * and disposes the alert.
 */
final class PlayMeteorListener implements ActionCallback {
    final MapObject owner;

    PlayMeteorListener(MapObject owner) {
        this.owner = owner;
    }

    @Override
    public final boolean act(float dt, Actor actor) {
        LayerManager.sort(
                BattleStage.worldGroup.getLayer(1), new PriorityComparator(this));

        SoundPlayer.play("r_meteor.ogg");
        // alert was spawned by SpawnAlertListener 0.9 s earlier in the same sequence, so the
        // sequence order makes sure it is set when this step runs.
        owner.alert.release();
        return true;
    }
}
