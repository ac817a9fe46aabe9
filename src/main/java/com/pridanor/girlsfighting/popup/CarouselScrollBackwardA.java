/*
 * Turns the ball ring backward frame by frame. Each act adds angleStep - 1 to angle, calls
 * arrangeBalls with the first ball, and finishes once angle % anglePerSlot is 0.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

final class CarouselScrollBackwardA extends Action {
    final MapScene scene;
    private final Array balls;

    CarouselScrollBackwardA(MapScene scene, Array balls) {
        this.scene = scene;
        this.balls = balls;
    }

    @Override
    public final boolean act(float v) {
        this.scene.angle = this.scene.angle + this.scene.angleStep - 1;
        MapScene.arrangeBalls(this.scene, (ImageActor)this.balls.get(0), this.balls, -1.0F);
        this.scene.slotOffset = this.scene.angle % this.scene.anglePerSlot;
        // With angleStep 0, anglePerSlot 30 and angle 35, angle drops by 1 per frame and the fifth
        // frame reaches 30 and returns true.
        return this.scene.slotOffset == 0;
    }
}
