/*
 * Drags a group sideways between 0 and lowerBound, then on release animates it to a bound or to a
 * multiple of 127. The drag state lives on the screen: touchDown records the start, touchDragged
 * moves the group and updates dragDelta, and touchUp reads both. touchUp animates only after a
 * drag, not after a plain tap.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

final class ScrollDragListener2 extends InputListener {
    /** Outer instance — lets inner code call outer members (e.g. {@code screen.overlayButton}). */
    final GameContext screen;

    private final Group group;
    /** Upper scroll bound. */
    private final float origin;
    /** Lower scroll bound. */
    private final float lowerBound;
    /** Snap width. */
    private final float snapWidth;

    ScrollDragListener2(GameContext screen, Group group, float lowerBound) {
        this.screen = screen;
        this.group = group;
        this.origin = 0f;
        this.lowerBound = lowerBound;
        this.snapWidth = 127f;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Stopping any running snap lets a new drag start from where the group is now.
        group.clearActions();
        screen.touchStartX = x;
        screen.startGroupX = group.getX();
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        // The drag counts only once the group is more than 10 from where it was at touchDown.
        if (group.getX() - screen.startGroupX > 10 || group.getX() - screen.startGroupX < -10) {
            screen.dragged = true;
        }
        // dragDelta is positive when the finger is left of its start; the group moves by minus
        // that, with y pinned to 0.
        screen.dragDelta = screen.touchStartX - x;
        group.setPosition(group.getX() - screen.dragDelta, 0);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (screen.dragged) {
            float targetX;
            // Past the origin it goes back to the origin. Between the bounds the last dragDelta
            // times 30 is a flick, clamped to the bounds. Anywhere else it goes to lowerBound.
            if (group.getX() >= origin) {
                targetX = origin;
            } else {
                if (group.getX() < origin && group.getX() > lowerBound) {
                    if (group.getX() - screen.dragDelta * 30f >= origin) {
                        targetX = origin;
                    } else if (group.getX() - screen.dragDelta * 30f <= lowerBound) {
                        targetX = lowerBound;
                    } else {
                        // For example, at x = -300 with dragDelta 5 and lowerBound -1000, the
                        // check gives -450, which is inside the bounds, so targetX is -150.
                        targetX = -screen.dragDelta * 30f;
                    }
                } else {
                    targetX = lowerBound;
                }
            }

            TemporalAction action;
            if (targetX != origin && targetX != lowerBound) {
                // Continuing the example: -150 / 127 is -1, giving -127. -300 % 127 is -46, since
                // Java keeps the dividend's sign. So the group moves by -81 and lands at -381,
                // which is 3 × 127.
                int snapped = (int) targetX;
                action = Actions.moveBy(
                    snapped / (int) snapWidth * snapWidth - (group.getX()) % snapWidth,
                    0, 0.5f, Interpolation.pow5Out);
            } else {
                // An exact bound is reached with moveTo and no snapping, using the same 0.5 s
                // pow5Out ease.
                action = Actions.moveTo(targetX, 0, 0.5f, Interpolation.pow5Out);
            }
            group.addAction(action);
            // Clearing dragDelta keeps this flick out of the next gesture's state.
            screen.dragDelta = 0;
        }
    }
}
