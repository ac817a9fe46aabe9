/*
 * Closes a given popup group when the button is released. It removes the group from the top layer
 * through LayerManager, then detaches it from its parent and clears it. Pressing plays a click
 * sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 关闭弹窗监听器
 * 点击按钮关闭弹窗并将其从舞台移除
 */
final class ClosePopupListener extends ButtonListener {

    /** 外部类引用 */
    final GameContext screen;

    /** 要关闭的弹窗组 */
    private final ActorGroup popup;

    /**
     * 构造函数
     * @param screen GameContext实例
     * @param popup 要关闭的弹窗Group
     */
    ClosePopupListener(GameContext screen, ActorGroup popup) {
        this.screen = screen;
        this.popup = popup;
    }

    @Override
    public void onRelease(InputEvent event) {
        LayerManager.removeFromLayer(Layer.top, popup);
        popup.remove();
        popup.clear();
    }

    @Override
    public boolean onPress() {
        // Unlike the other ButtonListener subclasses in this package, onPress here returns false.
        SoundPlayer.play("u_btn_click.ogg");
        return false;
    }
}
