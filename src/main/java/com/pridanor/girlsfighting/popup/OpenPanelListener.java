/*
 * Removes the screen's own dialog field from the top layer when the button is released, and plays
 * a sound on press. OpenTopListener is similar but removes the static GameContext.dialogGroup
 * instead.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 关闭面板监听器
 * 点击按钮将对话框从顶层移除
 */
final class OpenPanelListener extends ButtonListener {

    /** 外部类引用 */
    final GameContext screen;

    /**
     * 构造函数
     * @param screen GameContext实例，用于访问面板
     */
    OpenPanelListener(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public void onRelease(InputEvent event) {
        LayerManager.removeFromLayer(Layer.top, screen.dialog);
    }

    @Override
    public boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return true;
    }
}
