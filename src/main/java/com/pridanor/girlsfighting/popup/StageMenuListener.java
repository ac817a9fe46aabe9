/*
 * Handles touches on the stage panel's menu buttons. touchDown claims a touch only when it lands
 * on a ButtonActor, so touchUp runs only for those. For the first pointer, touchUp matches the
 * target name ("sit", "role" or "pet") and checks stage progress. It then hides the car panel,
 * closes the stage panel and queues on carPanel a 0.3 second delay followed by the matching Stage
 * callback. That callback clears the map layer and calls into GameContext.
 */
package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.battle.GameData.playerData;

import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.battle.ButtonActor;

final class StageMenuListener extends InputListener {
    final GameContext screen;

    StageMenuListener(final GameContext parent) { // 构造方法，传入一个GameContext对象
        super();
        this.screen = parent;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.badlogic.gdx.scenes.scene2d.InputListener#touchDown(com.badlogic.gdx.
     * scenes.scene2d.InputEvent, float, float, int, int)
     */
    @Override
    public final boolean touchDown(final InputEvent inputEvent, final float x,
            final float y, final int pointer, final int button) { // 触摸按下事件
        // When this returns false, scene2d sends no touchUp for the touch, so only button taps
        // reach the name checks below.
        return inputEvent.getTarget() instanceof ButtonActor; // 如果触摸到的是ButtonActor类型的Actor，则返回true，否则返回false
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.badlogic.gdx.scenes.scene2d.InputListener#touchUp(com.badlogic.gdx.scenes
     * .scene2d.InputEvent, float, float, int, int)
     */
    @Override
    public final void touchUp(final InputEvent event, final float x, final float y,
            final int pointer, final int button) { // 触摸抬起事件
        // Only pointer 0 acts, so a second finger lifted over a button is ignored.
        if (event.getPointer() == 0) { // 如果是第一个触摸点
            final Actor target = event.getTarget(); // 获取触摸目标Actor

            // The delay is used by at most one sequence, because the matched names are distinct,
            // so each queued callback waits its own full 0.3 seconds.
            final DelayAction delayAction = Actions.delay(0.3f); // 创建延迟动作
            final Action resetCallback = ActionFactory.create(new StageMapResetCallback(this)); // 创建地图重置回调
            final Action modeOffCallback = ActionFactory.create(new StageModeOffCallback(this)); // 创建模式关闭回调
            final Action modeOnCallback = ActionFactory.create(new StageModeOnCallback(this)); // 创建模式开启回调
            final Action refreshCallback = ActionFactory.create(new StageRefreshCallback(this)); // 创建刷新回调

            if (target.getName().equals("sit")) { // 如果触摸目标是"sit"按钮
                SoundPlayer.play("u_buttom.ogg"); // 播放按钮音效

                // A zero in getClearedStages()[2] locks "sit" and "role", and a zero in [3] locks
                // "pet". The tip is shown and the method returns before any panel is closed.
                if (playerData.getClearedStages()[2] == 0) { // 如果尚未通过第2关
                    GameContext.showMessage("将会在第2关后开启。", Colors.tip,
                            new Color(1, 1, 1, 1), 60.0f); // 显示提示信息
                    return; // 返回
                }

                // The panels close at once, while the map-layer clear waits 0.3 seconds on
                // carPanel.
                this.screen.hideCarPanel(); // 隐藏汽车面板
                this.screen.closeStagePanel(); // 关闭关卡面板
                this.screen.carPanel.addAction(Actions.sequence(delayAction,
                        resetCallback)); // 添加动作序列
            }

            if (target.getName().equals("role")) { // 如果触摸目标是"role"按钮
                SoundPlayer.play("u_buttom.ogg"); // 播放按钮音效

                if (playerData.getClearedStages()[2] == 0) { // 如果尚未通过第2关
                    GameContext.showMessage("将会在第2关后开启。", Colors.tip,
                            new Color(1, 1, 1, 1), 60.0f); // 显示提示信息
                    return; // 返回
                }

                this.screen.hideCarPanel(); // 隐藏汽车面板
                this.screen.closeStagePanel(); // 关闭关卡面板
                this.screen.carPanel.addAction(Actions.sequence(delayAction,
                        modeOffCallback)); // 添加动作序列
            }

            if (target.getName().equals("pet")) { // 如果触摸目标是"pet"按钮
                SoundPlayer.play("u_buttom.ogg"); // 播放按钮音效

                if (playerData.getClearedStages()[3] == 0) { // 如果尚未通过第3关
                    GameContext.showMessage("将会在第3关后开启。", Colors.tip,
                            new Color(1, 1, 1, 1), 60.0f); // 显示提示信息
                    return; // 返回
                }

                this.screen.hideCarPanel(); // 隐藏汽车面板
                this.screen.closeStagePanel(); // 关闭关卡面板
                this.screen.carPanel.addAction(Actions.sequence(delayAction,
                        modeOnCallback)); // 添加动作序列
            }
        }
    }
}
