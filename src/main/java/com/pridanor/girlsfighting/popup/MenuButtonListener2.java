/*
 * Handles touches on the hall's menu buttons. touchDown claims a touch only when it lands on a
 * ButtonActor, so touchUp runs only for those. For the first pointer, touchUp matches the target's
 * name ("sit", "role", "pet" or "xunbao") and checks stage progress where required. It then hides
 * the car panel and overlay and queues on carPanel a 0.3 second delay followed by the matching
 * callback. Each callback clears the map layer and then calls into GameContext.
 */
package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.battle.GameData.playerData;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.pridanor.girlsfighting.core.SoundPlayer;

// 菜单按钮监听器
final class MenuButtonListener2 extends InputListener {
    final GameContext screen;

    MenuButtonListener2(final GameContext parent) {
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
            final float y, final int pointer, final int button) { // 重写按钮按下事件
        // When this returns false, scene2d sends no touchUp for the touch, so taps on the panel
        // background never reach the name checks below.
        return inputEvent.getTarget() instanceof ButtonActor; // 仅在按下按钮时处理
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
            final int pointer, final int button) {
        // Only pointer 0 acts, so a second finger lifted over a button is ignored.
        if (event.getPointer() == 0) { // 如果事件指针为0
            final Actor target = event.getTarget(); // 获取事件目标

            // Four callback actions are built on every release. Only the one whose name matches
            // goes into a sequence with this delay, and the names are distinct, so at most one
            // sequence is queued.
            final DelayAction delayAction = Actions.delay(0.3f); // 创建延迟动作
            final Action resetCallback = ActionFactory.create(new MapResetCallback(this)); // 创建地图重置回调
            final Action modeOffCallback = ActionFactory.create(new ModeOffCallback(this)); // 创建模式关闭回调
            final Action modeOnCallback = ActionFactory.create(new ModeOnCallback(this)); // 创建模式开启回调
            final Action refreshCallback = ActionFactory.create(new RefreshCallback2(this)); // 创建刷新回调

            if (target.getName().equals("sit")) { // 如果按钮名称为"sit"
                SoundPlayer.play("u_buttom.ogg"); // 播放音效

                // A zero in getClearedStages()[2] locks "sit" and "role", and a zero in [3] locks
                // "pet". The tip is shown and the method returns before anything is hidden or
                // queued.
                if (playerData.getClearedStages()[2] == 0) { // 如果尚未通过第2关
                    GameContext.showMessage("将会在第2关后开启。", Colors.tip,
                            new Color(1, 1, 1, 1), 60.0f); // 显示提示信息
                    return; // 退出函数
                }

                // The panels are hidden at once, but the callback waits 0.3 seconds on carPanel,
                // so the map-layer clear happens in a later frame than the hide.
                this.screen.hideCarPanel(); // 隐藏汽车面板
                this.screen.hideOverlay(); // 隐藏遮罩层
                this.screen.carPanel.addAction(Actions.sequence(delayAction,
                        resetCallback)); // 添加动作序列
            }

            if (target.getName().equals("role")) { // 如果按钮名称为"role"
                SoundPlayer.play("u_buttom.ogg"); // 播放音效

                if (playerData.getClearedStages()[2] == 0) { // 如果尚未通过第2关
                    GameContext.showMessage("将会在第2关后开启。", Colors.tip,
                            new Color(1, 1, 1, 1), 60.0f); // 显示提示信息
                    return; // 退出函数
                }

                this.screen.hideCarPanel(); // 隐藏汽车面板
                this.screen.hideOverlay(); // 隐藏遮罩层
                this.screen.carPanel.addAction(Actions.sequence(delayAction,
                        modeOffCallback)); // 添加动作序列
            }

            if (target.getName().equals("pet")) { // 如果按钮名称为"pet"
                SoundPlayer.play("u_buttom.ogg"); // 播放音效

                if (playerData.getClearedStages()[3] == 0) { // 如果尚未通过第3关
                    GameContext.showMessage("将会在第3关后开启。", Colors.tip,
                            new Color(1, 1, 1, 1), 60.0f); // 显示提示信息
                    return; // 退出函数
                }

                this.screen.hideCarPanel(); // 隐藏汽车面板
                this.screen.hideOverlay(); // 隐藏遮罩层
                this.screen.carPanel.addAction(Actions.sequence(delayAction,
                        modeOnCallback)); // 添加动作序列
            }

            // "xunbao" has no progress check and always reaches openTreasureScreen through
            // RefreshCallback2.
            if (target.getName().equals("xunbao")) { // 如果按钮名称为"xunbao"
                SoundPlayer.play("u_buttom.ogg"); // 播放音效
                this.screen.hideCarPanel(); // 隐藏汽车面板
                this.screen.hideOverlay(); // 隐藏遮罩层
                this.screen.carPanel.addAction(Actions.sequence(delayAction,
                        refreshCallback)); // 添加动作序列
            }
        }
    }
}
