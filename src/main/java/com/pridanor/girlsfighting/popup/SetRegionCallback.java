/*
 * Action step that sets a given ImageActor to a named bgAtlas region.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class SetRegionCallback implements ActionCallback {
    final GameContext game;
    private final ImageActor actor;
    private final String regionName;

    SetRegionCallback(GameContext game, ImageActor actor, String regionName) {
        this.game = game;
        this.actor = actor;
        this.regionName = regionName;
    }

    @Override
    public final boolean act(float delta, Actor target) {
        // The region is looked up now, not at construction. A name that bgAtlas lacks makes
        // findRegion return null, which is passed on as is.
        this.actor.setRegion(this.game.bgAtlas.findRegion(this.regionName));
        return true;
    }
}
