/*
 * Advances the carousel by one item as a single action step. The current ImageActor slides 200
 * units left and fades out, while the next one is placed 200 units right at alpha 0 and slides in
 * as it fades in. selectedIndex changes at once, before the 0.3-second tweens finish.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

final class CarouselNextCallback implements ActionCallback {
    final MapScene scene;
    private final Array items;

    CarouselNextCallback(MapScene scene, Array items) {
        super();
        this.scene = scene;
        this.items = items;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        int slotIdx = this.scene.selectedIndex + 1;
        // Wraps past the last visible slot: with visibleCount 3 and selectedIndex 2, slotIdx 3
        // exceeds 2 and becomes 0.
        if(slotIdx > this.scene.visibleCount - 1) {
            slotIdx = 0;
        }

        ((ImageActor)this.items.get(slotIdx)).setVisible(true);
        ((ImageActor)this.items.get(slotIdx)).moveBy(200.0F, 0.0F);
        ((ImageActor)this.items.get(slotIdx)).addAction(Actions.alpha(0.0F));
        ((ImageActor)this.items.get(this.scene.selectedIndex)).addAction(Actions.sequence(Actions.parallel(Actions.moveBy(-200.0F, 0.0F, 0.3F), Actions.alpha(0.0F, 0.3F)), Actions.moveBy(200.0F, 0.0F)));
        ((ImageActor)this.items.get(slotIdx)).addAction(Actions.parallel(Actions.moveBy(-200.0F, 0.0F, 0.3F), Actions.alpha(1.0F, 0.3F)));
        this.scene.selectedIndex = slotIdx;
        return true;
    }
}
