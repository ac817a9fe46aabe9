/*
 * Action callback that makes the owner's card button visible once an action sequence reaches it.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ShowPanelListener2 implements ActionCallback {
	final GameContext owner;

	ShowPanelListener2(GameContext gamecontext) {
		owner = gamecontext;
	}

	@Override
	public final boolean act(float f, Actor actor) {
		owner.cardButton.setVisible(true);
		return true;
	}
}
