/*
 * ActionRunner subclass that keeps a reference to its screen. Its draw just calls the base draw,
 * so it renders exactly as ActionRunner does.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.ActionRunner;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * 滚动画布
 */
final class ScrollCanvas extends ActionRunner {
    final GameContext screen;

    ScrollCanvas(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
