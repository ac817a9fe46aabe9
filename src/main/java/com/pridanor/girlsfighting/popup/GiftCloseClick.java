/*
 * Cancel button of the gift popup. On release it optionally records an analytics event and
 * releases the effect actor. It then starts a 0.3-second pow3Out scale-down of the popup group to
 * zero, after which a GiftCloseCallback does the actual removal. The press handler plays the
 * button sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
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

final class GiftCloseClick extends ButtonListener {
	private final EffectActor button;
	private final ActorGroup layer;
	private final ColorBackdrop dialog;
	private final boolean clearActions;
	private final boolean showClose;
	private final boolean skipLast;
	private final boolean closeWhenDone;

	final BattleStage screen;

	GiftCloseClick(final BattleStage stage, final EffectActor s, final ActorGroup g, final ColorBackdrop d,
			final boolean clear, final boolean skip) {
		screen = stage;
		button = s;
		layer = g;
		dialog = d;
		clearActions = clear;
		// showClose and closeWhenDone are fixed to false here, so the callback never triggers the
		// result, exit or lose transitions from this listener.
		showClose = false;
		skipLast = skip;
		closeWhenDone = false;
	}

	@Override
	public void onRelease(final InputEvent e) {
		if (DebugFlags.trackEvents) {
			GameMain.sdkCallback.recordEvent("3礼包_虎牙妹妹_取消");
		}
		button.release();

		// Removal waits until the sequence reaches the callback, so the popup stays in its layer
		// while it shrinks.
		SequenceAction sa = Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.3F, Interpolation.pow3Out),
				ActionFactory.create(new GiftCloseCallback(this, layer, dialog, clearActions, showClose, skipLast,
						closeWhenDone)));
		layer.addAction(sa);
	}

	@Override
	public boolean onPress() {
		SoundPlayer.play("u_buttom.ogg");
		return false;
	}
}
