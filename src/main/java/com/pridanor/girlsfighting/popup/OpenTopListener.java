/*
 * Removes the static GameContext.dialogGroup from the top layer when the button is released, and
 * plays a sound on press. The stored screen reference is not used by either method.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 关闭顶层弹窗监听器
 * 点击按钮将附加弹窗从顶层移除
 */
final class OpenTopListener extends ButtonListener {

    /** 外部类引用 */
    final GameContext screen;

    /**
     * 构造函数
     * @param screen GameContext实例
     */
    OpenTopListener(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public void onRelease(InputEvent event) {
        LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
    }

    @Override
    public boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return true;
    }
}
