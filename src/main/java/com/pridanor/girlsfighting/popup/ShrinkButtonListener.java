/*
 * Action callback that spawns two effects at a button's position into a group and stores them on
 * the owner. It then swaps the button to region "4" of the statistics atlas and resizes the button
 * to that region.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ShrinkButtonListener implements ActionCallback {
	final GameContext owner;
	private final ImageActor button;
	private final ActorGroup layer;

	ShrinkButtonListener(GameContext gamecontext, ImageActor imageactor, ActorGroup actorgroup) {
		owner = gamecontext;
		button = imageactor;
		layer = actorgroup;
	}

	@Override
	public final boolean act(float f, Actor actor) {
		// The effects use the position from before the 26-unit drop below, so they stay at the
		// original spot.
		owner.currentPopup = owner.boxOpenEffect.spawn(button.getX(), button.getY(), layer);
		owner.challengeMarker = owner.anchorHelperI.spawn(button.getX(), button.getY(), layer);
		button.setRegion(GameContext.statisticsAtlas.findRegion("4"));
		button.setWidth(GameContext.statisticsAtlas.findRegion("4").getRegionWidth());
		button.setHeight(GameContext.statisticsAtlas.findRegion("4").getRegionHeight());
		button.setPosition(button.getX(), button.getY() - 26F);
		return true;
	}
}
