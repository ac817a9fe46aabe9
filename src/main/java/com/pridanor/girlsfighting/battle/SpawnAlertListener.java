package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.popup.BattleStage;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Spawns the alert effect at the owner's height, disables its transform
 * and plays the alert sound. Used by type 6 MapObjects.
 */
final class SpawnAlertListener implements ActionCallback {
    final MapObject owner;

    SpawnAlertListener(MapObject owner) {
        this.owner = owner;
    }

    /**
     * Runs after the type 6 start delay, so Y is the owner's height at that moment, not at
     * creation.
     */
    @Override
    public final boolean act(float dt, Actor actor) {
        // Alert uses a fixed X of 424
        owner.alert = BattleStage.chapterCell5.spawn(424, owner.getY(), BattleStage.backgroundLayer);
        // The alert is stored on the owner because PlayMeteorListener disposes it later.
        owner.alert.setTransform(false);
        SoundPlayer.play("r_alert.ogg");
        return true;
    }
}
