package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

/**
 * 轮播到下一项的回调
 * 切换当前项并播放淡出淡入动画
 */
final class CarouselNextCallback2 implements ActionCallback {

    /** 所属的RoleScreen场景 */
    final BattleScene carousel;
    /** 轮播项列表 */
    private final Array<ImageActor> items;

    /**
     * 构造函数
     * @param carousel 所属的RoleScreen场景
     * @param items 轮播项列表
     */
    CarouselNextCallback2(BattleScene carousel, Array<ImageActor> items) {
        this.carousel = carousel;
        this.items = items;
    }

    /**
     * 调用回调切换到下一项
     * 更新当前项索引，设置项的可见性和透明度
     * @param delta 时间增量
     * @param source 动作来源演员
     * @return 是否成功
     */
    @Override
    public final boolean act(float delta, Actor source) {
        // 计算下一项索引（循环）
        int next = carousel.role + 1;
        // The index wraps past the last item: roleCount 4 and role 3 give next 0. roleCount must
        // not exceed items.size.
        if (next > carousel.roleCount - 1) {
            next = 0;
        }
        
        // 设置下一项为可见
        items.get(next).setVisible(true);
        // 将下一项移动到右侧
        items.get(next).moveBy(200.0F, 0.0F);
        // 将下一项透明度设为0（完全透明）
        items.get(next).addAction(Actions.alpha(0.0F));
        
        // 淡出当前项（向左移动并渐渐透明）
        items.get(carousel.role).addAction(Actions.sequence(Actions.parallel(
                Actions.moveBy(-200.0F, 0.0F, 0.3F), 
                Actions.alpha(0.0F, 0.3F)), 
                Actions.moveBy(200.0F, 0.0F)));
        
        // 淡入下一项（向左移动并渐渐显现）
        items.get(next).addAction(Actions.parallel(
                Actions.moveBy(-200.0F, 0.0F, 0.3F), 
                Actions.alpha(1.0F, 0.3F)));
        
        // 更新当前项索引
        carousel.role = next;
        // The instant alpha(0) is queued before the fade-in, so it runs first and the fade starts
        // at 0. The incoming item starts 200 px right and slides back into place, while the
        // outgoing item slides 200 px left and, once faded, returns to its slot.
        return true;
    }
}
