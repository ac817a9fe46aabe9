/*
 * Lets the left back panel be dragged vertically and flung. touchDown stores the start points in
 * shared GameContext fields. touchDragged moves the panel and sets the dragging flag, which other
 * code can read to tell a drag from a tap. touchUp clears the flag and animates the panel back
 * within [-617, 0] or onward by a projected fling. The three callbacks must run in that order for
 * a gesture, because each reads the fields the previous one wrote.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class DragScrollListener extends InputListener {

	final GameContext owner;

	DragScrollListener(GameContext gameContext) {
		owner = gameContext;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Both start values are kept: touchStartY for the finger offset and panelStartY for the
		// 5-unit drag threshold.
		owner.touchStartY = y;
		owner.panelStartY = owner.leftBackPanel.getY();
		return true;
	}

	@Override
	public final void touchDragged(InputEvent event, float x, float y, int pointer) {
		// The threshold measures how far the panel has moved, not the finger, so small jitter
		// under 5 units still counts as a tap.
		if (owner.leftBackPanel.getY() - owner.panelStartY > 5.0F || owner.leftBackPanel.getY() - owner.panelStartY < -5.0F) {
			owner.dragging = true;
		}

		// The delta is measured from touchStartY each time and added to the panel's current Y.
		// dragDeltaY also keeps the last step so touchUp can use it as a fling speed.
		owner.dragDeltaY = (y - owner.touchStartY);
		owner.leftBackPanel.setPosition(0.0F, owner.leftBackPanel.getY() + owner.dragDeltaY);
	}

	// Snaps the panel back into [-617, 0] or flings it by the last drag delta.
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		owner.dragging = false;
		// A Y of exactly 0 or exactly -617 matches no branch and leaves the panel where it is.
		if (owner.leftBackPanel.getY() > 0.0F) {
			MoveToAction moveTo = Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.swingOut);
			owner.leftBackPanel.addAction(moveTo);
		} else if ((owner.leftBackPanel.getY() < 0.0F) && (owner.leftBackPanel.getY() > -617.0F)) {
			// The fling target is Y plus 20 times the last delta. For example, at Y -300 with
			// delta 10 the target is -100, which is inside the range, so the panel moves by 200
			// with pow5Out. With delta 20 the target is 100, so it snaps to 0 instead.
			if (owner.leftBackPanel.getY() + owner.dragDeltaY * 20.0F > 0.0F) {
				MoveToAction moveTo = Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.swingOut);
				owner.leftBackPanel.addAction(moveTo);
			} else if (owner.leftBackPanel.getY() + owner.dragDeltaY * 20.0F < -617.0F) {
				MoveToAction moveTo = Actions.moveTo(0.0F, -617.0F, 0.5F, Interpolation.swingOut);
				owner.leftBackPanel.addAction(moveTo);
			} else {
				MoveByAction moveBy = Actions.moveBy(0.0F, owner.dragDeltaY * 20.0F, 0.5F, Interpolation.pow5Out);
				owner.leftBackPanel.addAction(moveBy);
			}
		} else if (owner.leftBackPanel.getY() < -617.0F) {
			MoveToAction moveTo = Actions.moveTo(0.0F, -617.0F, 0.5F, Interpolation.swingOut);

			owner.leftBackPanel.addAction(moveTo);
		}
		// Resetting keeps a later release with no drag step from reusing an old delta as a fling.
		owner.dragDeltaY = 0.0F;
	}
}
