/*
 * Per-tick monster update: it checks world layer 1 pickups against the current world scroll, moves
 * the monster according to its type, then calls startEscape.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;

/**
 * Syncs the monster with world layer 1, then runs the update for its type.
 */
final class TickRunnable implements Runnable {
    final MonsterActor owner;

    TickRunnable(MonsterActor owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The scroll is read once, so the pickup check uses a single value for the whole tick.
        float scrollX = BattleStage.worldGroup.getX();

        owner.checkPickups(BattleStage.worldGroup.getLayer(1), scrollX);

        // Types other than 0 and 1 skip movement but still reach startEscape.
        switch (owner.monsterType) {
            case 0:
                owner.followGround();
                break;
            case 1:
                owner.moveForward();
                break;
            default:
                break;
        }

        owner.startEscape();
    }
}
