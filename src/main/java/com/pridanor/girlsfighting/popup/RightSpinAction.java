/*
 * Per-frame wheel rotation in the direction opposite to LeftSpinAction's offset. Each act adds
 * angleStep plus 2 to BattleScene.angle and lays the skill actors out again around the first one.
 * It counts stepAngle down by 2 and finishes once a sector is covered.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * 右旋转动作
 * 逐帧旋转轮盘，直到转过一个扇区
 */
final class RightSpinAction extends Action {

    /** 所属的RoleScreen场景 */
    final BattleScene carousel;

    /**
     * 构造函数
     * @param carousel 所属的RoleScreen场景
     */
    RightSpinAction(BattleScene carousel) {
        this.carousel = carousel;
    }

    /**
     * 动作执行逻辑
     * 逐帧更新轮盘位置，直到旋转完成
     * @param delta 时间增量
     * @return 是否旋转完成
     */
    @Override
    public final boolean act(float delta) {
        // 更新角度（步长加2），剩余步进角度减少2
        carousel.angle = carousel.angle + carousel.angleStep + 2;
        carousel.stepAngle = carousel.stepAngle - 2;

        // 重新布局轮盘，更新所有技能卡片的位置
        BattleScene.relayoutWheel(
                carousel, 
                carousel.skillActors.get(0), 
                carousel.skillActors, 
                -1.0F
        );

        // 更新吸附角度，用于判断当前居中的技能卡片
        carousel.snapAngle = carousel.angle % carousel.sectorAngle;

        // 判断旋转是否完成
        boolean finished = false;
        // With sectorAngle 60, the countdown reaches 0 on the 30th call, which returns true and
        // resets stepAngle to 60. snapAngle above is the angle modulo the sector, for example 130
        // gives 10.
        if (carousel.stepAngle <= 0) {
            finished = true;
            carousel.stepAngle = carousel.sectorAngle; // 重置步进角度
        }
        return finished;
    }
}
