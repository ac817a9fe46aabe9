/*
 * Steps the carousel back one item, mirroring the forward step. The current ImageActor slides 200
 * units right and fades out, then snaps back to its start while still at alpha 0. The previous one
 * enters from 200 units left as it fades in. selectedIndex changes immediately, not when the
 * tweens end.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

final class CarouselPrevCallback implements ActionCallback {
    final MapScene scene;
    private final Array items;

    CarouselPrevCallback(MapScene scene, Array items) {
        super();
        this.scene = scene;
        this.items = items;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        int slotIdx = this.scene.selectedIndex - 1;
        // Wraps below zero: with visibleCount 3 and selectedIndex 0, slotIdx -1 becomes 2.
        if(slotIdx < 0) {
            slotIdx = this.scene.visibleCount - 1;
        }

        ((ImageActor)this.items.get(slotIdx)).setVisible(true);
        ((ImageActor)this.items.get(slotIdx)).moveBy(-200.0F, 0.0F);
        ((ImageActor)this.items.get(slotIdx)).addAction(Actions.alpha(0.0F));
        ((ImageActor)this.items.get(this.scene.selectedIndex)).addAction(Actions.sequence(Actions.parallel(Actions.moveBy(200.0F, 0.0F, 0.3F), Actions.alpha(0.0F, 0.3F)), Actions.moveBy(-200.0F, 0.0F)));
        ((ImageActor)this.items.get(slotIdx)).addAction(Actions.parallel(Actions.moveBy(200.0F, 0.0F, 0.3F), Actions.alpha(1.0F, 0.3F)));
        this.scene.selectedIndex = slotIdx;
        return true;
    }
}
