/*
 * Action callback that, when an action sequence reaches it, attaches three prepared buttons to a
 * given actor group.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class AddButtonsListener implements ActionCallback {
	final GameContext owner;
	private final ActorGroup layer;
	private final ButtonActor buttonA;
	private final ButtonActor buttonB;
	private final ButtonActor buttonC;

	AddButtonsListener(GameContext gamecontext, ActorGroup actorgroup, ButtonActor buttonactor, ButtonActor buttonactor1, ButtonActor buttonactor2) {
		owner = gamecontext;
		layer = actorgroup;
		buttonA = buttonactor;
		buttonB = buttonactor1;
		buttonC = buttonactor2;
	}

	@Override
	public final boolean act(float f, Actor actor) {
		// The buttons go in as A, B, then C, so in scene2d drawing order C sits above B and B sits
		// above A.
		layer.addActor(buttonA);
		layer.addActor(buttonB);
		layer.addActor(buttonC);
		return true;
	}
}
