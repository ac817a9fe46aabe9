/*
 * Buys the carousel's selected item on release. A LevelConfig built from selectedIndex and
 * currentStep supplies the cost. Index 0 is paid in coins and every other index in gems. A
 * successful purchase shows the hero reveal, deducts the cost, applies a reward, saves, removes
 * the badge and rebuilds the bottom bar, panel and stats. A shortfall shows the insufficient-funds
 * popup instead.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.LevelConfig;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class PurchaseItemListener extends ButtonListener {
    final MapScene scene;

    PurchaseItemListener(MapScene mapScene) {
        super();
        this.scene = mapScene;
    }

    @Override
    public final void onRelease(InputEvent inputEvent) {
        LevelConfig config = new LevelConfig(this.scene.selectedIndex, this.scene.currentStep);
        SoundPlayer.play("u_buttom.ogg");
        if(this.scene.selectedIndex == 0) {
            // The check is >=, so an exact balance is enough: 100 coins against a cost of 100
            // leaves 0.
            if(GameData.PlayerData.getCoins() >= config.getCost()) {
                GameContext.instance.showHeroReveal(config);
                GameData.PlayerData.setCoins(GameData.PlayerData.getCoins() - config.getCost());
                GameData.PlayerData.updateRedDot();
                GameContext.applyReward(18, 1);
                // Saving comes after the deduction and the reward, so both are written by the same
                // save.
                SaveManager.save(GameData.PlayerData);
                LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
                GameContext.instance.buildBottomBar();
                MapScene.refreshPanel(scene);
                MapScene.refreshStats(scene);
                if(DebugFlags.tracking) {
                    GameMain.sdkCallback.recordEvent("购买小林海");
                }
            } else {
                // showInsufficientFunds gets 0 for coins and 1 for gems.
                GameContext.instance.showInsufficientFunds(0);
            }
        } else if(GameData.PlayerData.getGems() >= config.getCost()) {
            GameContext.instance.showHeroReveal(config);
            GameData.PlayerData.setGems(GameData.PlayerData.getGems() - config.getCost());
            // Only indexes 1 and 2 unlock a slot and apply a reward. Any other nonzero index still
            // pays gems, saves and refreshes.
            if(this.scene.selectedIndex == 1) {
                GameData.PlayerData.unlockSlot1();
                GameContext.applyReward(20, 1);
            } else if(this.scene.selectedIndex == 2) {
                // releasePanels runs only when remainingTickets is exactly 5, and it runs before
                // the slot 2 unlock.
                if(GameContext.remainingTickets == 5) {
                    GameContext.instance.releasePanels();
                }

                GameData.PlayerData.unlockSlot2();
                GameContext.applyReward(22, 1);
            }

            SaveManager.save(GameData.PlayerData);
            LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
            GameContext.instance.buildBottomBar();
            MapScene.refreshPanel(scene);
            MapScene.refreshStats(scene);
            if(DebugFlags.tracking) {
                GameMain.sdkCallback.recordEvent("购买冰霜之灵");
            }
        } else {
            GameContext.instance.showInsufficientFunds(1);
        }

    }

    @Override
    public final boolean onPress() {
        // Press plays the click sound, and release then plays u_buttom.ogg, so a full tap plays
        // both sounds.
        SoundPlayer.play("u_btn_click.ogg");

        return false;
    }
}
