/*
 * Advances the ball ring forward until it lands on a slot boundary. Each act adds angleStep + 1 to
 * angle, relays the balls and returns true only once slotOffset is 0.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

final class CarouselScrollForwardB extends Action {
    final MapScene scene;
    private final Array balls;

    CarouselScrollForwardB(MapScene scene, Array balls) {
        this.scene = scene;
        this.balls = balls;
    }

    @Override
    public final boolean act(float v) {
        this.scene.angle = this.scene.angle + this.scene.angleStep + 1;
        MapScene.arrangeBalls(this.scene, (ImageActor)this.balls.get(0), this.balls, -1.0F);
        this.scene.slotOffset = this.scene.angle % this.scene.anglePerSlot;
        // Ends only when angle is an exact multiple of anglePerSlot. For example, angle 58 with
        // anglePerSlot 30 and angleStep 0 stops at 60 after two frames.
        return this.scene.slotOffset == 0;
    }
}
