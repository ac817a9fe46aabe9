/*
 * Touch listener that spends one opening sprint on release. It lowers the player's opening sprint
 * count by one, starts the sprint and activates skill 3. It then removes the offer's actors from
 * the UI layer and closes the offer. The purchase is reported to PurchaseTracker only when
 * tracking is enabled.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.battle.GameData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.stats.sdk.api.PurchaseTracker;

final class ResetClickListener extends InputListener {
    final BattleStage scene;
    private final Actor actor;

    ResetClickListener(final BattleStage scene, final Actor actor) {
        super();
        this.scene = scene;
        this.actor = actor;
    }

    @Override
    public final boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        // Claiming touchDown is what makes touchUp fire on release.
        return true;
    }

    @Override
    public final void touchUp(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        if (DebugFlags.trackingEnabled) {
            PurchaseTracker.trackPurchase("开局冲刺", 200.0);
        }
        // The stored count goes down by one on each release.
        GameData.playerData.setOpeningSprintCount(GameData.playerData.getOpeningSprintCount() - 1);
        BattleStage.startOpeningSprint(this.scene);
        BattleStage.openingSprintActive = true;
        // Stages of type 21 also raise the shared columnCount by one.
        if (GameData.stages.get(GameData.playerData.getCurrentStage()).stageType == 21) {
            ++BattleStage.columnCount;
        }
        BattleStage.activateSkill(3);
        // The actors are cleared of their actions before removal, the same teardown FadeOutTask
        // performs when its bar empties.
        this.scene.reviveTarget.clear();
        this.scene.starIconA.clear();
        this.actor.clear();
        LayerManager.removeFromLayer(Layer.ui, this.scene.reviveTarget);
        LayerManager.removeFromLayer(Layer.ui, this.scene.starIconA);
        LayerManager.removeFromLayer(Layer.ui, this.scene.starIconB);
        LayerManager.removeFromLayer(Layer.ui, this.actor);
        BattleStage.closeOpeningSprintOffer(this.scene);
        // cellSize goes up by one for each sprint taken here.
        ++BattleStage.cellSize;
    }
}
