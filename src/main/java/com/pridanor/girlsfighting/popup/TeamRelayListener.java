/*
 * Touch listener that spends one team relay as soon as the button is pressed. It hides the HUD,
 * lowers the relay count, reports the purchase when tracking is on, starts the relay, resets the
 * hero and activates skill 1. It then tears down both offer bars, the hover actor and the active
 * actor on the top layer; touchUp does nothing.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.battle.GameData;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.stats.sdk.api.PurchaseTracker;

final class TeamRelayListener extends InputListener {
    final BattleStage scene;

    TeamRelayListener(final BattleStage scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        // All the work happens in touchDown, so the relay starts on press rather than on release.
        BattleStage.setHudVisible(false);
        GameData.playerData.setTeamRelayCount(GameData.playerData.getTeamRelayCount() - 1);
        if (DebugFlags.trackingEnabled) {
            PurchaseTracker.trackPurchase("队员接力", 3000.0);
            GameMain.sdkCallback.recordEvent("队员接力");
        }
        BattleStage.startTeamRelay(this.scene);
        this.scene.resetHero();
        // The value is 3 here; TopBarCloseTask sets bonusOneActive to 4 when the relay bar drains
        // instead.
        this.scene.bonusOneActive = 3;
        // Stages of type 21 also raise the shared columnCount by one, as in the other sprint
        // listeners.
        if (GameData.stages.get(GameData.playerData.getCurrentStage()).stageType == 21) {
            ++BattleStage.columnCount;
        }
        BattleStage.activateSkill(1);
        this.scene.cachedData.clear();
        this.scene.cachedData.remove();
        this.scene.coinIconB.clear();
        this.scene.coinIconB.remove();
        LayerManager.removeFromLayer(Layer.top, this.scene.cachedData);
        LayerManager.removeFromLayer(Layer.top, this.scene.coinIconB);
        // coinIconA and giftObject belong to the other bar and are null-checked before clear and
        // remove; the LayerManager removal below runs either way.
        if (this.scene.coinIconA != null) {
            this.scene.coinIconA.clear();
            this.scene.coinIconA.remove();
        }
        if (this.scene.giftObject != null) {
            this.scene.giftObject.clear();
            this.scene.giftObject.remove();
        }
        LayerManager.removeFromLayer(Layer.top, this.scene.giftObject);
        LayerManager.removeFromLayer(Layer.top, this.scene.coinIconA);
        // cellSize goes up by one for each relay, matching ResetClickListener and
        // UltimateStrikeListener.
        ++BattleStage.cellSize;
        LayerManager.removeFromLayer(Layer.top, this.scene.hoverActor);
        LayerManager.removeFromLayer(Layer.top, this.scene.activeActor);
        return true;
    }

    @Override
    public final void touchUp(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
    }
}
