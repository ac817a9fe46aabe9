/*
 * Scrolls the ballIcons ring for a fixed number of frames. Each act adds angleStep + 2 to angle,
 * lays the balls out again and counts initialSlot down by 2. The frame delta v is unused, so the
 * speed follows the frame rate.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.Action;

final class CarouselScrollAction extends Action {
    final MapScene scene;

    CarouselScrollAction(MapScene scene) {
        this.scene = scene;
    }

    @Override
    public final boolean act(float v) {
        boolean done = false;
        this.scene.angle = this.scene.angle + this.scene.angleStep + 2;
        this.scene.initialSlot = this.scene.initialSlot - 2;
        MapScene.arrangeBalls(this.scene, (ImageActor)this.scene.ballIcons.get(0), this.scene.ballIcons, -1.0F);
        this.scene.slotOffset = this.scene.angle % this.scene.anglePerSlot;
        // With initialSlot 10, this ends on the fifth frame and sets initialSlot back to
        // anglePerSlot for the next run.
        if(this.scene.initialSlot <= 0) {
            this.scene.initialSlot = this.scene.anglePerSlot;
            done = true;
        }

        return done;
    }
}
