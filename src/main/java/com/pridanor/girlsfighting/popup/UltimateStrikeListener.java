/*
 * Touch listener that spends one ultimate sprint on press. It lowers the ultimate sprint count,
 * reports the purchase when tracking is on, sets bonusTwoActive to 3, resets the hero and
 * activates the skill numbered by the scene's maxStars. It then removes both offer bars, hides the
 * HUD and takes the active and hover actors off the top layer; touchUp does nothing.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.battle.GameData;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.stats.sdk.api.PurchaseTracker;

final class UltimateStrikeListener extends InputListener {
    final BattleStage scene;

    UltimateStrikeListener(final BattleStage scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        GameData.playerData.setUltimateSprintCount(GameData.playerData.getUltimateSprintCount() - 1);
        if (DebugFlags.trackingEnabled) {
            PurchaseTracker.trackPurchase("终极冲刺", 500.0);
            GameMain.sdkCallback.recordEvent("终极冲刺");
        }
        // The value is 3 here, whereas SecondBarCloseTask sets 4 when this bar drains without
        // being used.
        this.scene.bonusTwoActive = 3;
        this.scene.resetHero();
        if (GameData.stages.get(GameData.playerData.getCurrentStage()).stageType == 21) {
            ++BattleStage.columnCount;
        }
        // The skill number comes from maxStars rather than from a constant as in the other sprint
        // listeners.
        BattleStage.activateSkill(this.scene.maxStars);
        // This bar's own actors are torn down directly, while the relay bar's actors are
        // null-checked first.
        this.scene.coinIconA.clear();
        this.scene.coinIconA.remove();
        this.scene.giftObject.clear();
        this.scene.giftObject.remove();
        LayerManager.removeFromLayer(Layer.top, this.scene.giftObject);
        LayerManager.removeFromLayer(Layer.top, this.scene.coinIconA);
        if (this.scene.cachedData != null) {
            this.scene.cachedData.clear();
            this.scene.cachedData.remove();
        }
        if (this.scene.coinIconB != null) {
            this.scene.coinIconB.clear();
            this.scene.coinIconB.remove();
        }
        // LayerManager.removeFromLayer is reached even when these two fields are null.
        LayerManager.removeFromLayer(Layer.top, this.scene.cachedData);
        LayerManager.removeFromLayer(Layer.top, this.scene.coinIconB);
        // cellSize goes up by one, as it does in TeamRelayListener.
        ++BattleStage.cellSize;
        BattleStage.setHudVisible(false);
        LayerManager.removeFromLayer(Layer.top, this.scene.activeActor);
        LayerManager.removeFromLayer(Layer.top, this.scene.hoverActor);
        return true;
    }

    @Override
    public final void touchUp(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
    }
}
