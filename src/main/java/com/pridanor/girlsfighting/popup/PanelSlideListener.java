/*
 * Button listener that closes the bottom panel. On release it plays the button sound and slides
 * the screen's bottomPanel2 to (-104, -480). Only after that move ends does PanelSlideEndCallback
 * remove the backdrop and rebuild the screen. The backdrop is passed unchanged to that later step.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.pridanor.girlsfighting.core.SoundPlayer;

// 面板滑动监听器
final class PanelSlideListener extends ButtonListener {

    final GameContext      screen;
    private final ColorBackdrop mBackdrop;

    PanelSlideListener(final GameContext parent,
            final ColorBackdrop backdrop) { // 构造函数，传入参数GameContext和ColorBackdrop
        super();
        this.screen = parent;
        this.mBackdrop = backdrop;
    }

    @Override
    public final void onRelease(final InputEvent event) { // 重写方法，点击事件
        SoundPlayer.play("u_buttom.ogg"); // 播放音效
        // pow5In starts slow and accelerates. The end callback runs only after the full 0.3
        // seconds because both actions sit in one sequence.
        final MoveToAction moveTo = Actions.moveTo(-104.0f, -480.0f,
                0.3f, Interpolation.pow5In); // 面板移动行为
        final Action endAction = ActionFactory
                .create(new PanelSlideEndCallback(this, this.mBackdrop)); // 行为结束后的回调
        this.screen.bottomPanel2
                .addAction(Actions.sequence(moveTo, endAction)); // 添加动画行为序列
    }

    @Override
    public final boolean onPress() {
        return true;
    }
}
