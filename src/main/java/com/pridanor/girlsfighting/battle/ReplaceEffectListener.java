/*
 * Action callback that swaps the monster's effectBelow for a fresh boss skill flash effect on the
 * background layer.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.popup.BattleStage;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Replaces the effect below the monster with a freshly spawned one.
 */
final class ReplaceEffectListener implements ActionCallback {
    final MonsterActor owner;

    ReplaceEffectListener(MonsterActor owner) {
        this.owner = owner;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        // Releasing the old effect first leaves at most one effectBelow per monster.
        if (owner.effectBelow != null) {
            owner.effectBelow.release();
            owner.effectBelow = null;
        }
        // The new effect sits one monster height below: y 200 with height 80 gives y 120.
        owner.effectBelow = BattleStage.bossSkillFlashEffect.spawn(
                owner.getX(), owner.getY() - owner.getHeight(), BattleStage.backgroundLayer);
        return true;
    }
}
