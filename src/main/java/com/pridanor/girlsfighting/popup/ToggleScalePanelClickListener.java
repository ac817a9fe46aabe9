/*
 * Button listener that opens or closes a group by animating its scale. A scale of exactly 0 counts
 * as closed. A click then grows the group to 1 over 0.2 s and marks the button selected, while any
 * other scale shrinks it to 0 and clears the selection.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

final class ToggleScalePanelClickListener extends com.pridanor.girlsfighting.battle.ButtonListener {

	final GameContext owner;

	private final Group group;
	private final com.pridanor.girlsfighting.battle.ButtonActor panel;

	ToggleScalePanelClickListener(GameContext gameContext, Group actorGroup,
			com.pridanor.girlsfighting.battle.ButtonActor buttonActor) {
		owner = gameContext;
		group = actorGroup;
		panel = buttonActor;
	}

	@Override
	public final void onRelease(InputEvent event) {
		// Only an exact 0 counts as closed. A click during the opening animation, for example at
		// scale 0.5, therefore starts a shrink.
		if (group.getScaleX() == 0.0F) {
			ScaleToAction scaleAction = Actions.scaleTo(1.0F, 1.0F, 0.2F, Interpolation.pow3Out);
			group.addAction(scaleAction);
			panel.setSelected(true);
			return;
		}
		ScaleToAction scaleAction = Actions.scaleTo(0.0F, 0.0F, 0.2F, Interpolation.pow3Out);
		group.addAction(scaleAction);
		panel.setSelected(false);
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_btn_click.ogg");
		return true;
	}
}
