/*
 * Last step of the sequence ShopButtonListener2 builds for the "diamonddd" entry. After the delay
 * it clears the map and sprite layers and selects map type 1, where the gold callback selects 0
 * and the power callback selects 2.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class DiamondPurchaseCallback implements ActionCallback {
    final ShopButtonListener2 owner;

    DiamondPurchaseCallback(ShopButtonListener2 shopButtonListener2) {
        owner = shopButtonListener2;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        LayerManager.clearLayer(Layer.map);
        LayerManager.clearLayer(Layer.sprite);
        GameContext.selectMapType(owner.screen, 1);
        return true;
    }
}
