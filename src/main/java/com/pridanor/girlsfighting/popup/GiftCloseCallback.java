/*
 * Finishes closing the gift popup after its scale-out animation by removing the popup group and
 * backdrop from the most layer. It optionally restarts the help icon's action and may move to the
 * exit, result or lose transition. It calls BattleStage.advanceState last on every run.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class GiftCloseCallback implements ActionCallback {
	private final ActorGroup layer;
	private final ColorBackdrop dialog;
	private final boolean clearActions;
	private final boolean showClose;
	private final boolean skipLast;
	private final boolean closeWhenDone;

	final GiftCloseClick parent;

	GiftCloseCallback(final GiftCloseClick p, final ActorGroup g, final ColorBackdrop d, final boolean clear,
			final boolean close, final boolean skip, final boolean action) {
		parent = p;
		layer = g;
		dialog = d;
		clearActions = clear;
		showClose = close;
		skipLast = skip;
		closeWhenDone = action;
	}

	@Override
	public boolean act(final float logicStep, final Actor wrapper) {
		LayerManager.removeFromLayer(Layer.most, layer);
		LayerManager.removeFromLayer(Layer.most, dialog);

		// The old help-icon action is cleared first so createAction's new action runs alone.
		if (clearActions) {
			parent.screen.helpIcon.clearActions();
			parent.screen.helpIcon.addAction(parent.screen.createAction());
		}

		// showClose takes priority over closeWhenDone. When GiftCloseClick builds this callback
		// both are false, so only the help-icon step and advanceState run.
		if (showClose) {
			if (DebugFlags.directExit) {
				parent.screen.playExitAnimation();
			} else {
				parent.screen.showResult(false, closeWhenDone, showClose);
			}
		} else if (closeWhenDone) {
			parent.screen.showLoseTransition();
		}

		BattleStage.advanceState();
		return true;
	}
}
