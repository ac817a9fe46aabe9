package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;

/**
 * Moves the master EffectActor of a PooledEffect to the effect's centre
 * while mapIndex is 1 or 6.
 */
final class AttachFollower implements Runnable {
    final PooledEffect owner;

    AttachFollower(PooledEffect owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Only maps 1 and 6 move the master; on other maps it keeps its last position.
        if (owner.master != null && (BattleStage.mapIndex == 1 || BattleStage.mapIndex == 6)) {
            // Centre of the effect plus the world group's scroll X.
            owner.master.setPosition(
                    owner.getX() + owner.getWidth() / 2 + BattleStage.worldGroup.getX(),
                    owner.getY() + owner.getHeight() / 2);
        }
    }
}
