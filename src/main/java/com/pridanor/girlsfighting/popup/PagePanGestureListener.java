/*
 * Drives the map page's ball layout from swipes. Each pan clears ballsBuilt and re-lays out the
 * balls by the horizontal delta. On release, the balls are snapped to a slot when the recorded
 * press and release x positions differ.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

// 地图页手势监听（滑动切换球体）
final class PagePanGestureListener extends ActorGestureListener {
    final MapScene page;

    PagePanGestureListener(MapScene screen) { this.page = screen; }

    @Override
    public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        this.page.ballsBuilt = false;
        MapScene.arrangeBalls(this.page, (ImageActor)this.page.ballIcons.get(0), this.page.ballIcons, deltaX);
        super.pan(event, x, y, deltaX, deltaY);
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y, int pointer, int button) { super.touchDown(event, x, y, pointer, button); }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // dragStartX and dragStartY are the touch-down and touch-up x values written by
        // SlideClickListener; equal values mean no horizontal movement, so no snap happens.
        if(this.page.dragStartX != this.page.dragStartY) {
            this.page.snapToSlot(this.page.ballGroup, this.page.ballIcons, this.page.ballsBuilt);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
