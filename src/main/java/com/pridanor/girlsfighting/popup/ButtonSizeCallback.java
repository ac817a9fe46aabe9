/*
 * When run as an action callback, spawns two effects at the button's current position and stores
 * them on the screen. It then swaps the button's image for region "1" of the statistics atlas,
 * resizes the button to that region and lowers it by 26.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ButtonSizeCallback implements ActionCallback {
    /** Outer instance — lets inner code call outer members (e.g. {@code screen.overlayButton}). */
    final GameContext screen;

    private final ImageActor button;
    private final ActorGroup layer;

    ButtonSizeCallback(GameContext screen, ImageActor button, ActorGroup layer) {
        this.screen = screen;
        this.button = button;
        this.layer = layer;
    }

    @Override
    public boolean act(float delta, Actor actor) {
        // Both effects are spawned before the button is moved, so they sit at its old position and
        // not at the one 26 lower.
        screen.currentPopup = screen.boxOpenEffect.spawn(button.getX(), button.getY(), layer);
        screen.challengeMarker = screen.markerEffect.spawn(button.getX(), button.getY(), layer);
        button.setRegion(GameContext.statisticsAtlas.findRegion("1"));
        // Width and height are taken from the new region, so the button matches the new image
        // instead of keeping its old size.
        button.setWidth(GameContext.statisticsAtlas.findRegion("1").getRegionWidth());
        button.setHeight(GameContext.statisticsAtlas.findRegion("1").getRegionHeight());
        button.setPosition(button.getX(), button.getY() - 26);
        return true;
    }
}
