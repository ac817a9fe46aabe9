/*
 * Runs the scene's full reset as one action step and returns true after a single pass. It calls
 * the nine resetPart steps, then sets the static state and calls MapScene.reset.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class CarouselResetCallback implements ActionCallback {
    final MapScene scene;

    CarouselResetCallback(MapScene scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        // Each resetPart is a static method given this scene, so all nine act on this instance's
        // fields before the static reset runs.
        MapScene.resetPart1(this.scene);
        MapScene.resetPart2(this.scene);
        MapScene.resetPart3(this.scene);
        MapScene.resetPart4(this.scene);
        MapScene.resetPart5(this.scene);
        MapScene.resetPart6(this.scene);
        MapScene.resetPart7(this.scene);
        MapScene.resetPart8(this.scene);
        MapScene.resetPart9(this.scene);
        // state is zeroed before MapScene.reset() runs, so reset already sees 0.
        MapScene.state = 0;
        MapScene.reset();
        return true;
    }
}
