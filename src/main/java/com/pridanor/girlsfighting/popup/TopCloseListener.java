/*
 * Close handler for the activity popup, built directly on InputListener. touchDown plays the click
 * sound and returns true. touchUp takes GameContext.activityGroup off the top layer and out of its
 * parent, then queues on the stage's effect group a 0.5 s fade followed by TopCloseCallback.
 * Finally it empties the activity group.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;

/**
 * 顶级关闭监听器
 * 处理顶级关闭操作，重置关卡状态并返回结果页面
 */
final class TopCloseListener extends InputListener {

    /** 所属的BattleStage场景 */
    final BattleStage owner;

    /**
     * 构造函数
     * @param owner 所属的BattleStage场景
     */
    TopCloseListener(BattleStage owner) {
        this.owner = owner;
    }

    /**
     * 触摸按下事件处理
     * 播放按钮点击音效
     * @param event 输入事件
     * @param x 触摸X坐标
     * @param y 触摸Y坐标
     * @param pointer 触摸指针ID
     * @param button 按键代码
     * @return 是否消耗事件
     */
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundPlayer.play("u_buttom.ogg");
        // Returning true claims the touch, which libGDX requires before it delivers touchUp to
        // this listener.
        return true;
    }

    /**
     * Called for every touch this listener claimed, even if the pointer lifts outside the actor.
     */
    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        LayerManager.removeFromLayer(Layer.top, GameContext.activityGroup);
        GameContext.activityGroup.remove();
        Action effectAction = ActionFactory.create(new TopCloseCallback(this));
        owner.effectGroup.addAction(Actions.sequence(Actions.alpha(0.0F, 0.5F), effectAction));
        // The close sequence sits on effectGroup, a different group, so emptying activityGroup
        // here does not cancel it.
        GameContext.activityGroup.clear();
    }
}
