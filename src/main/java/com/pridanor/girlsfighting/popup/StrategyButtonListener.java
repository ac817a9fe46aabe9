/*
 * onPress plays the button sound and returns false. onRelease loads gonglue.fnt and then moves the
 * stored group to the top layer, depending on pageType and subType. With pageType 1, subType 0
 * also starts purchase 19 unless the scene's bonusUnlocked is set. Likewise, subType 1 also calls
 * showLibao unless Settings2.purchased is set.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class StrategyButtonListener extends ButtonListener {
	private final Group group;
	final BattleStage screen;
    private final int pageType;
    private final int subType;

    StrategyButtonListener(BattleStage battleStage, int type, Group groupRef, int subtype) {
        this.screen = battleStage;
        this.pageType = type;
        this.group = groupRef;
        this.subType = subtype;
    }

    @Override
    public final void onRelease(InputEvent event) {
        AssetLoader.load("gonglue.fnt");
        // Any other pageType leaves the group where it is, as does pageType 1 with a subType other
        // than 0 or 1. The font is loaded in every case.
        switch(this.pageType) {
            case 0:
                LayerManager.addToLayer(Layer.top, this.group);
                break;
            case 1:
                switch(this.subType) {
                    case 0:
                        LayerManager.addToLayer(Layer.top, this.group);
                        if(!this.screen.bonusUnlocked) ShopPurchase.startPurchase(19);
                        break;
                    case 1:
                        LayerManager.addToLayer(Layer.top, this.group);
                        if(!Settings2.purchased) BattleStage.showLibao(this.screen, false);
                        break;
                }
        }
    }

    @Override
    public final boolean onPress() { SoundPlayer.play("u_buttom.ogg"); return false; }
}
