/*
 * A pooled scene2d action that steers its actor toward a target each frame at a fixed speed. It
 * measures from a scroll-adjusted origin, finds the heading angle, optionally limits how far the
 * heading may turn, and then moves the actor. It finishes once both axis gaps are within 10
 * pixels.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 追踪动作
 * 使actor朝目标靠近
 * 控制指定actor朝目标actor以指定速度运动，当与目标相聚10个像素视为到达位置，返回true
 */
public class HomingAction extends Action {
    private Actor target;
    private float speed;
    private boolean offset;
    private float angle;
    private float maxTurn = -1;

    /**
     * The action comes from the Actions pool. maxTurn is reset to -1 so reused instances always
     * start with unlimited turning.
     */
    public static HomingAction create(Actor target,float speed,boolean offset) {
        HomingAction action = Actions.action(HomingAction.class);
        action.target = target;
        action.speed = speed;
        action.offset = offset;
        action.maxTurn = -1;
        return action;
    }

    @Override
    public boolean act(float delta) {
        //原点坐标
        float x1 = actor.getX() - BattleStage.scrollSpeed2;
        float y1 = actor.getY();
        //目标坐标
        float x2 = target.getX();
        float y2 = target.getY();
        //偏移
        if(offset){
            // Aims 30 pixels below the target and shifted by scrollOffset2.
            x2 += BattleStage.scrollOffset2;
            y2 -= 30;
        }
        //两点距离
        float distance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        // A zero distance ends the action before acos would divide by zero.
        if (distance == 0) {
            return true;
        }
        // acos yields 0 to 180 degrees and the angle is mirrored when the target is higher. For a
        // target directly above, acos gives 90, which becomes 270. Then -sin(270) = +1, so the
        // actor moves up.
        float currentAngle = (float) (Math.acos((x2 - x1) / distance) * MathUtils.radiansToDegrees);
        if (y2 > y1) {
            currentAngle = 360 - currentAngle;
        }
        if (maxTurn == -1) {//为-1时不限制转向
            angle = currentAngle;
        } else {
            // When limited, the heading moves at most maxTurn degrees per frame toward the new
            // angle.
            float diff = currentAngle - angle;
            if (Math.abs(diff) > maxTurn) {
                if (diff > 0) {
                    diff = maxTurn;
                } else {
                    diff = -maxTurn;
                }
            }
            angle += diff;
        }
        actor.moveBy(speed * MathUtils.cosDeg(angle) * delta, -speed * MathUtils.sinDeg(angle) * delta);

        // The check uses the origin from before this frame's move.
        if (Math.abs(x1 - x2) <= 10 && Math.abs(y1 - y2) <= 10) {
            return true;
        } else {
            return false;
        }
    }
}
