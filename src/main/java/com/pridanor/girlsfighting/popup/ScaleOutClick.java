/*
 * Close button that animates a popup away. On release it releases the effect actor and runs a
 * 0.3-second pow3Out scale of the popup group to zero. A ScaleOutCallback then removes the group.
 * The press handler plays the button sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class ScaleOutClick extends ButtonListener {
	private final EffectActor button;
	private final ActorGroup layer;
	private final ColorBackdrop dialog;
	private final boolean clearActions;
	private final boolean showClose;
	private final boolean closeWhenDone;

	final BattleStage screen;

	ScaleOutClick(final BattleStage stage, final EffectActor btn, final ActorGroup g, final ColorBackdrop d) {
		screen = stage;
		button = btn;
		layer = g;
		dialog = d;

		// Fixed to false, so the callback only removes the group and backdrop; no help-icon, exit
		// or lose step runs from this button.
		clearActions = false;
		showClose = false;
		closeWhenDone = false;
	}

	@Override
	public void onRelease(final InputEvent e) {
		button.release();

		// The callback is the sequence's second action, so removal happens only after the scale
		// reaches zero.
		SequenceAction sa = Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.3F, Interpolation.pow3Out),
				ActionFactory.create(new ScaleOutCallback(this, layer, dialog, clearActions, showClose, closeWhenDone)));

		layer.addAction(sa);
	}

	@Override
	public boolean onPress() {
		SoundPlayer.play("u_buttom.ogg");
		return false;
	}
}
