/*
 * Release grants a fixed reward of 15 diamonds, 1000 gold and 3 shields and shows a message
 * listing it. It then refreshes the HUD, clears the whole top layer, takes the badge off the UI
 * layer and rebuilds the bottom bar. Press plays a click.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class GiftClaimListener2 extends ButtonListener {
    final GameContext outer;
    GiftClaimListener2(GameContext outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onRelease(InputEvent event) {
        if(DebugFlags.logEnabled) {
            GameMain.sdkCallback.recordEvent("5_2_新手_幸运礼包获取");
        }

        // Each counter is read and written back incremented; for example, 40 diamonds become 55.
        GameData.PlayerData.setDiamonds(GameData.PlayerData.getDiamonds() + 15);
        GameData.PlayerData.setGold(GameData.PlayerData.getGold() + 1000);
        GameData.PlayerData.setShields(GameData.PlayerData.getShields() + 3);
        GameContext.showMessage("获得：15钻,1000金币,护盾x3", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
        GameData.PlayerData.refreshHud();
        // Clearing the top layer drops the gift popup together with every other actor on that
        // layer.
        LayerManager.clearLayer(Layer.top);
        LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
        // The rebuild goes through the static GameContext.instance, not through the outer field.
        GameContext.instance.buildBottomBar();
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return true;
    }
}
