/*
 * Tick task that calls BattleStage.periodicCheck for its scene on every tick, unless
 * DebugFlags.periodicCheckDisabled is set.
 */
package com.pridanor.girlsfighting.popup;

final class PeriodicCheckTask extends com.pridanor.girlsfighting.engine.core.TickTask {
    final BattleStage scene;

    PeriodicCheckTask(final BattleStage scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final void tick() {
        if (!DebugFlags.periodicCheckDisabled) {
            BattleStage.periodicCheck(this.scene);
        }
    }
}
