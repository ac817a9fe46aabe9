/*
 * Action callback that ends the tutorial. It plays a sound, resets stage state, spawns tileAb and
 * tileAc at (424, 240) with different layer arguments, resets the tutorial end effect, plays a
 * second sound, and removes the effect from the sprite layer.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class TaskCompleteListener implements com.pridanor.girlsfighting.engine.scene.action.ActionCallback {
    final BattleStage scene;

    TaskCompleteListener(final BattleStage scene) {
        this.scene = scene;
    }

    @Override
    public final boolean act(final float delta, final Actor actor) {
        SoundPlayer.play("renwuwancheng.ogg");
        BattleStage.resetState();
        this.scene.tileAb.spawn(424.0f, 240.0f, BattleStage.backgroundLayer);
        this.scene.tileAc.spawn(424.0f, 240.0f, BattleStage.activateMagnet);
        // The effect is reset before it leaves the sprite layer.
        BattleStage.tutorialEndEffect.reset();
        SoundPlayer.play("r_end_tutorial.ogg");
        LayerManager.removeFromLayer(Layer.sprite, BattleStage.tutorialEndEffect);
        return true;
    }
}
