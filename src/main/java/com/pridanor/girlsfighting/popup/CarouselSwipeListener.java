package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * 轮播滑动监听器
 * 处理轮播的手势滑动输入，根据滑动方向触发相应的旋转动画
 */
final class CarouselSwipeListener extends ActorGestureListener {

    /** 所属的RoleScreen场景 */
    final BattleScene carousel;
    /** 滑动的X轴位移量 */
    float panDelta;

    /**
     * 构造函数
     * @param carousel 所属的RoleScreen场景
     */
    CarouselSwipeListener(BattleScene carousel) {
        this.carousel = carousel;
    }

    /**
     * 平移手势处理
     * 记录滑动的X轴位移量
     * @param event 输入事件
     * @param x 触摸X坐标
     * @param y 触摸Y坐标
     * @param deltaX 滑动的X轴位移
     * @param deltaY 滑动的Y轴位移
     */
    @Override
    public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // 记录滑动的X轴位移量
        panDelta = deltaX;
        // panDelta keeps only the latest event's deltaX, not the total drag, and only its sign is
        // used on release.
        super.pan(event, x, y, deltaX, deltaY);
    }

    /**
     * 触摸按下事件处理
     * @param event 输入事件
     * @param x 触摸X坐标
     * @param y 触摸Y坐标
     * @param pointer 触摸指针ID
     * @param button 按键代码
     */
    @Override
    public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // 播放触摸音效
        SoundPlayer.play("u_btn_click.ogg");
        // The click sound plays on every touch, whether or not the touch becomes a swipe.
        super.touchDown(event, x, y, pointer, button);
    }

    /**
     * 触摸抬起事件处理
     * 根据滑动方向触发相应的旋转动画
     * @param event 输入事件
     * @param x 触摸X坐标
     * @param y 触摸Y坐标
     * @param pointer 触摸指针ID
     * @param button 按键代码
     */
    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // 根据滑动方向触发相应的旋转动画
        if (panDelta > 0.0F) {
            // 向右滑动
            carousel.rolePanel.addAction(BattleScene.spinThenSnap(carousel, carousel.roleActors));
        } else if (panDelta < 0.0F) {
            // 向左滑动
            carousel.rolePanel.addAction(BattleScene.spinBackThenSnap(carousel, carousel.roleActors));
        }
        // A rightward drag (positive) spins left, a leftward one spins right, and zero spins
        // nothing. panDelta is not reset here, so it holds the last drag's value until the next
        // pan.
        super.touchUp(event, x, y, pointer, button);
    }
}
