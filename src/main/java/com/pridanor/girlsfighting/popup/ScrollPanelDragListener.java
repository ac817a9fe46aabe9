/*
 * Drags a vertical scroll panel with the finger and settles it with a swingOut move on release.
 * Past the top it settles at 161 and past the bottom at -77; otherwise it snaps to a row boundary
 * on a 74.3 grid counted down from 146. Touch-down stores the start touch y and panel y in shared
 * GameContext fields. Drags read those fields to move the panel and set dragMoved, and release
 * reads the last dragDelta to choose the snap direction. This listener keeps the panel's x at 0.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.ActorGroup;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class ScrollPanelDragListener extends InputListener {
    final GameContext screen;
    private final ActorGroup    scrollPane; // 滚动面板

    ScrollPanelDragListener(final GameContext parent, final ActorGroup scrollPanel) {
        super(); // 调用父类的构造方法
        this.screen = parent; // 保存外部对象
        this.scrollPane = scrollPanel; // 设置滚动面板变量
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
            final float y, final int pointer, final int button) {
        // Returning true makes scene2d send this touch's drag and touch-up events here. dragMoved
        // is reset so that every touch starts with it false.
        this.screen.dragMoved = false; // 拖动标志位清零
        this.screen.dragStartY = y; // 记录拖动开始的y坐标
        this.screen.panelStartY = this.scrollPane.getY(); // 记录滚动面板开始的y坐标
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.badlogic.gdx.scenes.scene2d.InputListener#touchDragged(com.badlogic.gdx
     * .scenes.scene2d.InputEvent, float, float, int)
     */
    @Override
    public final void touchDragged(final InputEvent inputEvent, final float x,
            final float y, final int pointer) {
        // This compares the panel's y with its touch-down y before the current event's move is
        // applied. dragMoved turns true only after the panel has already shifted more than 5 units
        // either way, and it is never set back to false here.
        if (this.scrollPane.getY() - this.screen.panelStartY > 5.0f || this.scrollPane.getY() - this.screen.panelStartY < -5.0f) {
            this.screen.dragMoved = true; // 如果滚动面板在y方向上移动超过5个像素，就设置拖动标志位为true
        }

        // dragDelta is the offset from the touch-down point, not from the previous event. It is
        // added to the panel's current y, which already includes the earlier offsets.
        this.screen.dragDelta = y - this.screen.dragStartY; // 计算拖动的距离
        this.scrollPane.setPosition(0.0f, this.scrollPane.getY()
                + this.screen.dragDelta); // 移动滚动面板的位置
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
        // 146 is the top grid boundary; anything at or above it settles 15 units higher, at 161.
        // The bottom limit -77 lies within 0.1 of the third boundary below it, 146 - 3 × 74.3 =
        // -76.9.
        if (this.scrollPane.getY() >= 146.0f) {
            // 如果滚动面板的y坐标大于等于146，就使用swingOut插值移动到161
            final MoveToAction moveTo = Actions.moveTo(0.0f, 161.0f, 0.5f,
                    Interpolation.swingOut);
            this.scrollPane.addAction(moveTo);
        } else if (this.scrollPane.getY() <= -77.0f) {
            // 如果滚动面板的y坐标小于等于-77，就使用swingOut插值进行回弹效果
            final MoveToAction moveTo2 = Actions.moveTo(0.0f, -77.0f, 0.5f,
                    Interpolation.swingOut);
            this.scrollPane.addAction(moveTo2);
        } else {
            // 按拖动方向对齐到74.3的间隔
            final MoveToAction moveTo3 = Actions.moveTo(
                    0.0f,
                    this.screen.dragDelta > 0.0f ? (-(this.scrollPane.getY() - 146.0f)
                            % 74.3f / 74.3f > 0.7 ? (this.scrollPane.getY()
                                    - 146.0f - (this.scrollPane.getY() - 146.0f)
                                    % 74.3f + 146.0f - 74.3f)
                                    : (this.scrollPane.getY() - 146.0f
                                            - (this.scrollPane.getY() - 146.0f)
                                            % 74.3f + 146.0f)) : (-(this.scrollPane.getY() - 146.0f)
                                                    % 74.3f / 74.3f > 0.3 ? (this.scrollPane
                                                            .getY()
                                                            - 146.0f - (this.scrollPane.getY()
                                                                    - 146.0f) % 74.3f + 146.0f - 74.3f) : (this.scrollPane
                                                                            .getY()
                                                                            - 146.0f - (this.scrollPane.getY()
                                                                                    - 146.0f)
                                                                            % 74.3f + 146.0f)), 0.2f,
                                                                            Interpolation.swingOut);
            this.scrollPane.addAction(moveTo3);
        }
    }
}
