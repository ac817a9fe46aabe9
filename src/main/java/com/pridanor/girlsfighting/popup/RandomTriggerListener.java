/*
 * Action callback that, when run, applies BattleStage.applyStage to its monster with roughly even
 * odds, because Math.random returns a value in [0, 1) that must exceed 0.5.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.MonsterActor;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class RandomTriggerListener implements com.pridanor.girlsfighting.engine.scene.action.ActionCallback {
    final BattleStage scene;
    private final MonsterActor target;

    RandomTriggerListener(final BattleStage scene, final MonsterActor target) {
        this.scene = scene;
        this.target = target;
    }

    @Override
    public final boolean act(final float delta, final Actor actor) {
        if (Math.random() > 0.5) {
            BattleStage.applyStage(this.target);
        }
        // True is returned whether or not the stage was applied.
        return true;
    }
}
