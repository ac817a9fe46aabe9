/*
 * Scrolls the panel's scrollGroup vertically by touch. touchDown records the start touch y and the
 * group's y. touchDragged moves the group by the offset from that touch and sets isDragging once
 * the group has moved more than 5 units from its start; the claim listener reads this flag.
 * touchUp clears the flag, then either snaps the group back inside the range from 0 down to minus
 * scrollLimit or flings it by twenty times the last delta.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class PanelDragListener extends InputListener {
	final GameContext panel;

	PanelDragListener(GameContext panel) {
		this.panel = panel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		panel.touchStartY = y;
		panel.listStartY = panel.scrollGroup.getY();

		return true;
	}

	@Override
	public final void touchDragged(InputEvent event, float x, float y, int pointer) {
		// Moves of 5 units or less either way count as a tap, not a drag.
		if (panel.scrollGroup.getY() - panel.listStartY > 5
				|| panel.scrollGroup.getY() - panel.listStartY < -5) {
			panel.isDragging = true;
		}

		panel.dragDeltaY = y - panel.touchStartY;
		panel.scrollGroup.setPosition(0, panel.scrollGroup.getY() + panel.dragDeltaY);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Cleared on every release, whether or not the group moved.
		panel.isDragging = false;

		// Snap back into the scroll range, or fling by the last drag delta
		if (panel.scrollGroup.getY() > 0) {
			MoveToAction action = Actions.moveTo(0, 0, 0.5f,
					Interpolation.swingOut);

			panel.scrollGroup.addAction(action);
		} else if (panel.scrollGroup.getY() < 0 && panel.scrollGroup.getY() > -panel.scrollLimit) {
			// The fling target is checked before moving. At y -100 with a last delta of 3, the
			// target is -40, which is inside the range, so the group moves by 60. With scrollLimit
			// 300 and a delta of -15, the target is -400, so the group snaps to -300.
			if (panel.scrollGroup.getY() + panel.dragDeltaY * 20 > 0) {
				MoveToAction action = Actions.moveTo(0, 0, 0.5f,
						Interpolation.swingOut);

				panel.scrollGroup.addAction(action);
			} else if (panel.scrollGroup.getY() + panel.dragDeltaY * 20 < -panel.scrollLimit) {
				MoveToAction action = Actions.moveTo(0, -panel.scrollLimit, 0.5f,
						Interpolation.swingOut);

				panel.scrollGroup.addAction(action);
			} else {
				MoveByAction action = Actions.moveBy(0, panel.dragDeltaY * 20, 0.5f,
						Interpolation.pow5Out);

				panel.scrollGroup.addAction(action);
			}
		} else if (panel.scrollGroup.getY() < -panel.scrollLimit) {
			MoveToAction action = Actions.moveTo(0, -panel.scrollLimit, 0.5f,
					Interpolation.swingOut);

			panel.scrollGroup.addAction(action);
		}

		// Resetting the delta keeps the next release from flinging by a stale value.
		panel.dragDeltaY = 0;
	}
}
