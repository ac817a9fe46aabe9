/*
 * Handles release on a dialog button in one of two ways. If GameContext.allPetsUnlocked() is true,
 * it removes GameContext.dialogGroup from the top layer. Otherwise it starts the purchase flow for
 * product id 34 and leaves the dialog open. Pressing plays a sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 条件关闭监听器
 * 根据全员登台状态决定关闭弹窗或跳转购买
 */
final class ConditionalOpenListener extends ButtonListener {

    /** 外部类引用 */
    final GameContext screen;

    /**
     * 构造函数
     * @param screen GameContext实例
     */
    ConditionalOpenListener(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public void onRelease(InputEvent event) {
        if (GameContext.allPetsUnlocked()) {
            LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
        } else {
            ShopPurchase.startPurchase(34);
        }
    }

    @Override
    public boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return true;
    }
}
