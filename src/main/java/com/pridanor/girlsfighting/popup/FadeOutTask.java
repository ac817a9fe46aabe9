/*
 * Runnable run repeatedly to drain a clipped star bar. Each run lowers shakeAmount by 0.55 and
 * clips starIconA to that width, starting at region 092's position. Once the width reaches zero or
 * the player hero stops, it clears the bar pieces and the given actor and removes them from the UI
 * layer.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.battle.PlayerHero;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class FadeOutTask implements Runnable {
    final BattleStage scene;
    private final Actor actor;

    FadeOutTask(final BattleStage scene, final Actor actor) {
        this.scene = scene;
        this.actor = actor;
    }

    @Override
    public final void run() {
        // Starting from a width of 11, the bar empties after about 20 runs of 0.55 each.
        this.scene.shakeAmount -= 0.55f;
        this.scene.starIconA.setClip(BattleStage.atlas2.findRegion("092").getRegionX(), BattleStage.atlas2.findRegion("092").getRegionY() - this.scene.starIconA.getHeight(), this.scene.shakeAmount, this.scene.starIconA.getHeight());
        // The hero stopping ends the bar early, even while width remains.
        if (this.scene.shakeAmount <= 0.0f || PlayerHero.isStopped()) {
            this.scene.reviveTarget.clear();
            this.scene.starIconA.clear();
            this.actor.clear();
            LayerManager.removeFromLayer(Layer.ui, this.scene.reviveTarget);
            LayerManager.removeFromLayer(Layer.ui, this.scene.starIconA);
            LayerManager.removeFromLayer(Layer.ui, this.scene.starIconB);
            LayerManager.removeFromLayer(Layer.ui, this.actor);
        }
    }
}
