/*
 * Each frame, adds angleStep minus 2 to the map page's angle, counts initialSlot down by 2 and
 * re-lays out the balls, then sets slotOffset to the angle modulo anglePerSlot.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.Action;

final class ScrollAction extends Action {
    // 页面滑动时球体位置调整
    ScrollAction(MapScene scene) { this.page = scene; }

    @Override
    public final boolean act(float deltaTime) {
        this.page.angle = this.page.angle + this.page.angleStep - 2;
        MapScene mapScene = this.page;
        mapScene.initialSlot = mapScene.initialSlot - 2;
        MapScene.arrangeBalls(this.page, (ImageActor)this.page.ballIcons.get(0), this.page.ballIcons, -1.0f);
        this.page.slotOffset = this.page.angle % this.page.anglePerSlot;
        // The action keeps running while initialSlot stays above 0, then restores it to
        // anglePerSlot and finishes. Starting from 6, the frames leave 4, 2 and 0, ending on the
        // third.
        if(this.page.initialSlot > 0) {
            return false;
        } else {
            this.page.initialSlot = this.page.anglePerSlot;
            return true;
        }
    }

	final MapScene page;
}
