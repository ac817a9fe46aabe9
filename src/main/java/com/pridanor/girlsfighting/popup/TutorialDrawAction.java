/*
 * Button listener that plays a click sound on press. On release, it removes the shared top panel
 * only when every room is already unlocked. Otherwise it starts a shop purchase with id 33 and
 * leaves the panel on screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class TutorialDrawAction extends ButtonListener {
    final GameContext owner;

    TutorialDrawAction(GameContext owner) {
        this.owner = owner;
    }

    @Override
    public final void onRelease(InputEvent event) {
        if(GameContext.allRoomsUnlocked()) {
            LayerManager.removeFromLayer(Layer.top, GameContext.topPanel);
        } else {
            ShopPurchase.startPurchase(33);
        }

    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return true;
    }
}
