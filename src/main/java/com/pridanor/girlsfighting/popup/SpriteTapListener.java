/*
 * Action callback that retires a monster: it notifies the scene through onMonsterRemoved, removes
 * the monster from the sprite layer, and then destroys it.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.battle.MonsterActor;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class SpriteTapListener implements com.pridanor.girlsfighting.engine.scene.action.ActionCallback {
    final BattleStage scene;
    private final MonsterActor target;

    SpriteTapListener(final BattleStage scene, final MonsterActor target) {
        this.scene = scene;
        this.target = target;
    }

    @Override
    public final boolean act(final float delta, final Actor actor) {
        BattleStage.onMonsterRemoved(this.scene);
        LayerManager.removeFromLayer(Layer.sprite, this.target);
        // destroy comes after the layer removal, so the monster is already off the layer when it
        // is destroyed.
        this.target.destroy();
        return true;
    }
}
