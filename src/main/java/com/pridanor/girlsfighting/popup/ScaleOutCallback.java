/*
 * Completes a scale-out close by removing the popup group and backdrop from the most layer. It
 * optionally restarts the help icon's action. It then plays the exit animation when showClose is
 * set, or the lose transition when only closeWhenDone is set.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ScaleOutCallback implements ActionCallback {
	private final ActorGroup layer;
	private final ColorBackdrop dialog;
	private final boolean clearActions;
	private final boolean showClose;
	private final boolean closeWhenDone;

	final ScaleOutClick parent;

	ScaleOutCallback(final ScaleOutClick p, final ActorGroup g, final ColorBackdrop m, final boolean clear,
			final boolean close, final boolean action) {
		parent = p;
		layer = g;
		dialog = m;
		clearActions = clear;
		showClose = close;
		closeWhenDone = action;
	}

	@Override
	public boolean act(final float logicStep, final Actor wrapper) {
		LayerManager.removeFromLayer(Layer.most, layer);
		LayerManager.removeFromLayer(Layer.most, dialog);

		// When ScaleOutClick builds this callback, all three flags are false, so only the two
		// layer removals run.
		if (clearActions) {
			parent.screen.helpIcon.clearActions();
			parent.screen.helpIcon.addAction(parent.screen.createAction());
		}
		if (showClose) {
			if (DebugFlags.directExit) {
				parent.screen.playExitAnimation();
			} else {
				parent.screen.playExitAnimation();
			}
		} else if (closeWhenDone) {
			parent.screen.showLoseTransition();
		}
		return true;
	}
}
