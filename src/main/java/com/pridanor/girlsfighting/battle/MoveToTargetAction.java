/*
 * A pooled scene2d action that turns its actor's heading gradually toward the target's centre and
 * moves it along that heading. It takes at most speed*delta per frame and never more than the
 * remaining distance. It finishes once the actor's x is within 10 pixels of the target centre's x,
 * whatever the y gap.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.core.RandomUtil;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 一直移动到目标的中心（当x很接近目标中心的x坐标就算结束）
 */
public class MoveToTargetAction extends Action {
    private Actor target;
    private float speed;
    private float turnRate;
    private float angle;

    /**
     * Defaults: 1000 pixels per second, a starting heading of 5 degrees and turning at 100 degrees
     * per second.
     */
    public static MoveToTargetAction create(Actor target) {
        MoveToTargetAction action = Actions.action(MoveToTargetAction.class);
        action.target = target;
        action.speed = 1000f;
        action.angle = 5f;
        action.turnRate = 100f;
        return action;
    }

    @Override
    public boolean act(float v) {
        //原点坐标
        float x1 = actor.getX();
        float y1 = actor.getY();
        //目标坐标
        float x2 = target.getX() + target.getWidth() / 2;
        float y2 = target.getY() + target.getHeight() / 2;

        float desiredHeadingAngle = RandomUtil.getAngle(x1, y1, x2, y2);
        int turnDirection;
        // The turn direction comes from the sign of the shortest signed difference between the
        // current heading and the wanted heading.
        float headingDiff = ((desiredHeadingAngle - angle) % 360 + 540) % 360 - 180;
        if(headingDiff == 0){
            turnDirection = 0;
        }else if(headingDiff > 0){
            turnDirection = -1;
        }else{
            turnDirection = 1;
        }
        // At delta 0.016 this is 1.6 degrees per frame.
        float rotationDegreesPerUpdate = turnRate * v;
        // Both angles are folded into 0 to 360 before subtracting, so angles on either side of
        // zero can show a large gap.
        float angleDiff = Math.abs(Math.abs((angle + 3600) % 360) - Math.abs((3600 + desiredHeadingAngle) % 360));
        // Within a quarter step, the step shrinks to a quarter. The snap threshold below shrinks
        // with it.
        if (angleDiff <= rotationDegreesPerUpdate/4) {
            rotationDegreesPerUpdate = rotationDegreesPerUpdate / 4;
        }
        float adj = (turnDirection == -1) ? rotationDegreesPerUpdate : -rotationDegreesPerUpdate;
        angle += adj;
        // Once the gap fits within one step, the heading snaps exactly onto the wanted angle.
        if (angleDiff <= rotationDegreesPerUpdate) {
            angle = desiredHeadingAngle;
        }

        float distance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        // Capping the step at the remaining distance keeps the actor from passing the centre in
        // one frame.
        float moveSpeed = Math.min(speed*v, distance);
        float dx = moveSpeed * MathUtils.cosDeg(angle);
        float dy = moveSpeed * MathUtils.sinDeg(angle);

        actor.moveBy(dx,dy);
        //到达目标地点允许10以内的误差
        if (Math.abs(actor.getX() - target.getX() - target.getWidth()/2) <= 10) {
            return true;
        } else {
            return false;
        }
    }
}
