/*
 * Button listener that plays a click sound on press. On release it slides its layer down off
 * screen and then lets a ResultDispatchListener run the follow-up for the owner.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class SlideOutCloseListener extends ButtonListener {
	final GameContext owner;
	private final ActorGroup layer;
	private final ColorBackdrop mask;
	private final boolean closeOnExit;

	SlideOutCloseListener(GameContext gamecontext, ActorGroup actorgroup, ColorBackdrop colorbackdrop, boolean flag) {
		super();
		owner = gamecontext;
		layer = actorgroup;
		mask = colorbackdrop;
		closeOnExit = flag;
	}

	@Override
	public final void onRelease(InputEvent inputevent) {
		// Moves the layer to y -480, the full height of the 480-unit backdrops, over 0.3 seconds
		// with ease-in. The dispatch waits in the same sequence until the move ends.
		MoveToAction movetoaction = Actions.moveTo(0.0F, -480F, 0.3F, Interpolation.pow3In);
		Action action = ActionFactory.create(new ResultDispatchListener(this, mask, closeOnExit, layer));
		layer.addAction(Actions.sequence(movetoaction, action));
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_buttom.ogg");
		return true;
	}
}
