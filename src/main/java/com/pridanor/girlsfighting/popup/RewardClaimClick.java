/*
 * Redeems one stored gift item. Release credits rewardAmount as coins or diamonds, removes the
 * item at itemIndex, lowers the stored count and saves. If resultGroup exists, it is removed,
 * active items are checked again for expiry, the lock icon is dropped when none stay active, and
 * the gift list is redrawn. The top panel always leaves the top layer last.
 */
package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.battle.GameData.PlayerData;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SaveManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class RewardClaimClick extends ButtonListener {
    /**
     * Amount to credit. The currency comes from the static GameContext.itemCount, not from this
     * object.
     */
    private final int rewardAmount;
    /**
     * Position in PlayerData's item list, fixed when the button is made.
     */
    private final int itemIndex;
    private final ActorGroup topPanel;

    final GameContext screen;

    RewardClaimClick(GameContext giftPanel, int n, int n2, ActorGroup actorGroup) {
        this.screen = giftPanel;
        this.rewardAmount = n;
        this.itemIndex = n2;
        this.topPanel = actorGroup;
    }

    @Override
    public final boolean onPress() {
        return false;
    }

    @Override
    public final void onRelease(InputEvent event) {
        boolean anyActive = false;
        AssetLoader.loadAtlas("statistics.pack");
        AssetLoader.loadTexture("12.jpg");
        // GameContext.itemCount picks the currency: 0 adds coins and 1 adds diamonds. Any other
        // value credits nothing, but the item is still consumed below.
        switch (GameContext.itemCount) {
            case 0: {
                PlayerData.setCoins(PlayerData.getCoins() + this.rewardAmount);
                // The cache is read back from PlayerData after the add, so the counter shows the
                // saved total.
                this.screen.cachedCoins = PlayerData.getCoins();
                this.screen.coinCounter.setValue(this.screen.cachedCoins);
                break;
            }
            case 1: {
                PlayerData.setDiamonds(PlayerData.getDiamonds() + this.rewardAmount);
                this.screen.cachedDiamonds = PlayerData.getDiamonds();
                this.screen.diamondCounter.setValue(this.screen.cachedDiamonds);
                break;
            }
        }
        // The loop below reads the list up to getItemCount, so the count and the list length are
        // changed together here.
        PlayerData.setItemCount(PlayerData.getItemCount() - 1);
        PlayerData.getItems().remove(this.itemIndex);
        SaveManager.save(PlayerData);
        if (this.screen.resultGroup != null) {
            this.screen.resultGroup.remove();
            for (int n = 0; n < PlayerData.getItemCount(); ++n) {
                GameItem gameItem = (GameItem) PlayerData.getItems().get(n);
                // Active items that GameContext.isExpired reports get deactivate() called.
                if (gameItem.isActive()) {
                    if (GameContext.isExpired(gameItem)) {
                        gameItem.deactivate();
                    }
                }
                // Once any item is still active after the expiry check, anyActive stays true; for
                // example [inactive, active, inactive] gives true.
                anyActive = gameItem.isActive() ? gameItem.isActive() : anyActive;
            }
            if (!anyActive) {
                // The lock icon leaves bottomPanel4 only when no item stayed active.
                this.screen.bottomPanel4.removeActor(this.screen.lockIcon2);
            }
            GameContext.refreshGiftList(this.screen);
        }
        // topPanel is removed whether or not resultGroup existed.
        LayerManager.removeFromLayer(Layer.top, this.topPanel);
    }
}
