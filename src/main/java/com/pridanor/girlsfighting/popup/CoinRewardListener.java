/*
 * Last step of the coin reward popup chain. Touch-down plays a coin sound. Release credits 100
 * coins, marks award slot 1 as state 2, saves, clears particles, hides the layers and closes the
 * popup. The screen is reached three hops up, through ConfirmClickListener, DialogClosedCallback
 * and ExitDialogClick.
 */
package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.battle.GameData.PlayerData;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class CoinRewardListener extends InputListener {
    final ConfirmClickListener parent;

    CoinRewardListener(ConfirmClickListener confirmClickListener) {
        this.parent = confirmClickListener;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundPlayer.play("u_get_coin.ogg");
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The total is built from the stored coins, not the cached value, so cachedCoins is
        // resynced as well; for example 250 stored coins gives 350 in the counter and the save.
        this.parent.parent.parent.screen.cachedCoins = PlayerData.getCoins() + 100;
        this.parent.parent.parent.screen.coinCounter.setValue(this.parent.parent.parent.screen.cachedCoins);
        PlayerData.setCoins(this.parent.parent.parent.screen.cachedCoins);
        GameContext.showMessage("\u606d\u559c\u83b7\u5f97100\u91d1\u5e01!", LoadingScreen.smallFont, new Color(1.0f, 1.0f, 1.0f, 1.0f), 60.0f);
        // The award state changes before the save below, so a single write persists both it and
        // the coins.
        PlayerData.getAwardStates()[1] = 2;
        SaveManager.save(PlayerData);
        GameContext.refreshBadges();
        // Tear-down runs in order: particles cleared, layers hidden, dialogGroup removed from the
        // top layer, then the popup closed.
        LayerManager.clearLayer(Layer.particle);
        GameContext.setLayersVisible(false);
        LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
        GameContext.closePopup(this.parent.parent.parent.screen);
    }
}
