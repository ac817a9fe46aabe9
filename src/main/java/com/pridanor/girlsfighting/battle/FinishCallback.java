/*
 * Finish listener that MapObject installs with each loaded animation; the animation's end sets
 * triggered, which isTriggered reports until the next load or playAnimation.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.engine.actor.FinishListener;

/**
 * Sets the owning MapObject's triggered flag.
 */
final class FinishCallback implements FinishListener {
    final MapObject owner;

    FinishCallback(MapObject owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        owner.triggered = true;
    }
}
