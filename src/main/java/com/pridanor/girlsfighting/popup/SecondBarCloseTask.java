/*
 * Runnable run repeatedly to drain a clipped bar. Each run lowers ultimateBarWidth by 0.55 and
 * clips coinIconA to that width from region 092's position. When the width reaches zero, it hides
 * the HUD, clears giftObject, coinIconA and the given actor and removes them from the top layer,
 * and sets both mapIndex and bonusTwoActive to 4.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class SecondBarCloseTask implements Runnable {
    final BattleStage scene;
    private final Actor actor;

    SecondBarCloseTask(final BattleStage scene, final Actor actor) {
        this.scene = scene;
        this.actor = actor;
    }

    @Override
    public final void run() {
        this.scene.ultimateBarWidth -= 0.55f;
        this.scene.coinIconA.setClip(BattleStage.atlas2.findRegion("092").getRegionX(), BattleStage.atlas2.findRegion("092").getRegionY() - this.scene.coinIconA.getHeight(), this.scene.ultimateBarWidth, this.scene.coinIconA.getHeight());
        if (this.scene.ultimateBarWidth <= 0.0f) {
            this.scene.giftObject.clear();
            this.scene.coinIconA.clear();
            BattleStage.setHudVisible(false);
            LayerManager.removeFromLayer(Layer.top, this.scene.giftObject);
            LayerManager.removeFromLayer(Layer.top, this.scene.coinIconA);
            this.actor.clear();
            LayerManager.removeFromLayer(Layer.top, this.actor);
            // UltimateStrikeListener sets bonusTwoActive to 3 instead when the sprint is taken
            // before the bar drains.
            BattleStage.mapIndex = 4;
            this.scene.bonusTwoActive = 4;
        }
    }
}
