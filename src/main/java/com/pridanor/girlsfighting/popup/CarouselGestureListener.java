/*
 * Turns a horizontal drag on the carousel into one slide step of mountIcons on the scene's
 * mainGroup. pan keeps only the latest deltaX. touchDown plays the click sound and zeroes that
 * value, and touchUp picks the slide direction from its sign.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class CarouselGestureListener extends ActorGestureListener {
    final MapScene scene;
    float panDeltaX;

    CarouselGestureListener(MapScene scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        this.panDeltaX = deltaX;
        super.pan(event, x, y, deltaX, deltaY);
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundPlayer.play("u_btn_click.ogg");
        this.panDeltaX = 0.0F;
        super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Only the sign of the last pan frame counts. A drag whose final frame has deltaX 4 queues
        // createSlideAction, -4 queues the reverse, and a tap with no pan leaves 0 and queues
        // nothing.
        if(this.panDeltaX > 0.0F) {
            this.scene.mainGroup.addAction(this.scene.createSlideAction(this.scene.mountIcons));
        } else if(this.panDeltaX < 0.0F) {
            this.scene.mainGroup.addAction(this.scene.createReverseSlideAction(this.scene.mountIcons));
        }

        super.touchUp(event, x, y, pointer, button);
    }
}
