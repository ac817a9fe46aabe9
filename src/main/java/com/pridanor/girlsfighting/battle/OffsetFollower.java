package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;

/**
 * Keeps the attached effect of a type-6 MapObject at a fixed offset
 * (+50, -13) from the object while mapIndex is 1.
 */
final class OffsetFollower implements Runnable {
    final MapObject owner;

    OffsetFollower(MapObject owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Unlike EffectFollower, only map 1 moves the effect.
        if (owner.effect != null && BattleStage.mapIndex == 1) {
            // A fixed offset of 50 right and 13 down, plus the world group's scroll X.
            owner.effect.setPosition(
                    owner.getX() + 50 + BattleStage.worldGroup.getX(),
                    owner.getY() - 13);
        }
    }
}
