/*
 * Opens stage selection when the button is released. It first sets the static
 * GameContext.startRequested flag and then calls openStageSelect on the screen. Pressing plays the
 * start sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 开始游戏监听器
 * 点击按钮后进入关卡选择界面
 */
final class StartGameListener extends ButtonListener {

    /** 外部类引用 */
    final GameContext screen;

    /**
     * 构造函数
     * @param screen GameContext实例，用于访问选关逻辑
     */
    StartGameListener(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public void onRelease(InputEvent event) {
        GameContext.startRequested = true;
        screen.openStageSelect();
    }

    @Override
    public boolean onPress() {
        SoundPlayer.play("gamestart.ogg");
        return true;
    }
}
