/*
 * On release, hides GameContext's layers through setLayersVisible(false) and sets
 * LogoScreen2.skipIntro to false. It then adds the window given at construction to the most layer,
 * after the other layers are hidden. onPress always returns false.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 隐藏窗口 Action
 */
final class HideWindowAction extends ButtonListener {
    final GameContext screen;

    private final ActorGroup window;

    HideWindowAction(GameContext screen, ActorGroup window) {
        this.screen = screen;
        this.window = window;
    }

    @Override
    public final void onRelease(InputEvent event) {
        GameContext.setLayersVisible(false);
        LogoScreen2.skipIntro = false;
        LayerManager.addToLayer(Layer.most, window);
    }

    @Override
    public final boolean onPress() {
        return false;
    }
}
