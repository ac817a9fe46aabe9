package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** 关闭当前窗口 */
final class ShopCloseListener implements ActionCallback {
    final LogoScreen shop;

    ShopCloseListener(LogoScreen shop) {
        this.shop = shop;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        // Marks the logo screen done (its update then moves on), then empties its root group.
        this.shop.loaded = true;
        this.shop.root.clear();
        return true;
    }
}
