package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.popup.BattleStage;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Spawns the alert effect at the vertical centre of the owner's bounds
 * and plays the alert sound. Used by type 15 MapObjects.
 */
final class SpawnCenteredAlertListener implements ActionCallback {
    final MapObject owner;

    SpawnCenteredAlertListener(MapObject owner) {
        this.owner = owner;
    }

    @Override
    public final boolean act(float dt, Actor actor) {
        // Runs after the rise, so Y is the risen position plus the hit-box centre: Y 138, bounds y
        // 10 and height 60 give 178.
        owner.alert = BattleStage.chapterCell5.spawn(424,
                owner.getY() + owner.getBound(1) + owner.getBound(3) / 2,
                BattleStage.backgroundLayer);
        SoundPlayer.play("r_alert.ogg");
        return true;
    }
}
