package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;

/**
 * Moves the attached effect of a MapObject to the object's centre
 * while mapIndex is 1 or 6.
 */
final class EffectFollower implements Runnable {
    final MapObject owner;

    EffectFollower(MapObject owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Only maps 1 and 6 move the effect; elsewhere it keeps its last position.
        if (owner.effect != null && (BattleStage.mapIndex == 1 || BattleStage.mapIndex == 6)) {
            // Centre of the object plus the world group's scroll X.
            owner.effect.setPosition(
                    owner.getX() + owner.getWidth() / 2 + BattleStage.worldGroup.getX(),
                    owner.getY() + owner.getHeight() / 2);
        }
    }
}
