/*
 * Runnable run repeatedly to drain the relay offer bar. Each run lowers relayWidth by 0.55 and
 * clips coinIconB to that width from region 092's position. When the width reaches zero, it hides
 * the HUD, clears cachedData, coinIconB and the given actor and removes them from the top layer,
 * and sets both mapIndex and bonusOneActive to 4.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class TopBarCloseTask implements Runnable {
    final BattleStage scene;
    private final Actor actor;

    TopBarCloseTask(final BattleStage scene, final Actor actor) {
        this.scene = scene;
        this.actor = actor;
    }

    @Override
    public final void run() {
        this.scene.relayWidth -= 0.55f;
        this.scene.coinIconB.setClip(BattleStage.atlas2.findRegion("092").getRegionX(), BattleStage.atlas2.findRegion("092").getRegionY() - this.scene.coinIconB.getHeight(), this.scene.relayWidth, this.scene.coinIconB.getHeight());
        if (this.scene.relayWidth <= 0.0f) {
            BattleStage.setHudVisible(false);
            this.scene.cachedData.clear();
            // Each bar actor is detached from its parent and also removed through LayerManager.
            this.scene.cachedData.remove();
            this.scene.coinIconB.clear();
            this.scene.coinIconB.remove();
            LayerManager.removeFromLayer(Layer.top, this.scene.cachedData);
            LayerManager.removeFromLayer(Layer.top, this.scene.coinIconB);
            this.actor.clear();
            LayerManager.removeFromLayer(Layer.top, this.actor);
            BattleStage.mapIndex = 4;
            this.scene.bonusOneActive = 4;
        }
    }
}
