/*
 * Per-frame callback that stretches the lucky wheel panel's win label vertically. The scale starts
 * at 0.1, grows by each frame's delta, and the callback finishes once it reaches 1.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class FontScaleAnimator implements ActionCallback {
    final LuckyWheelPanel label;
    float scale;

    FontScaleAnimator(final LuckyWheelPanel label) {
        this.label = label;
        this.scale = 0.1f;
    }

    @Override
    public final boolean act(final float delta, final Actor actor) {
        this.scale += delta;
        this.label.winLabel.setFontScaleY(this.scale);
        // At 60 fps the delta is about 0.0167, so going from 0.1 to 1.0 takes about 54 frames (0.9
        // s), and the last step can overshoot 1 slightly.
        if (this.scale >= 1.0f) return true;
        else return false;
    }
}
