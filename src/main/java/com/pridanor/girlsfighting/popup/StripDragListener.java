/*
 * Scrolls pageGroup with the finger between x = 0 and x = -1170, which is six 195-unit steps.
 * Touch-down stores the touch x and start x in GameContext, and each drag moves the group by the
 * change in touch x. stripDragged is raised once the group has moved over 10 units, and
 * ShopButtonListener clears it rather than this listener.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/**
 * Handles drag scrolling of the content strip. Tracks the drag offset, pulls the strip back
 * inside its bounds and snaps it to a 195-unit page position on release.
 */
final class StripDragListener extends InputListener {

    final GameContext screen;

    StripDragListener(GameContext context) {
        this.screen = context;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        screen.stripTouchX = x;
        this.screen.stripStartX = screen.pageGroup.getX();
        return true;
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (screen.pageGroup.getX() - screen.stripStartX > 10 || screen.pageGroup.getX() - screen.stripStartX < -10) {
            screen.stripDragged = true;
        }

        screen.stripDeltaX = screen.stripTouchX - x;
        // stripDeltaX is the touch-down x minus the current x, so a positive value moves the group
        // left.
        screen.pageGroup.setPosition(screen.pageGroup.getX() - screen.stripDeltaX, 0);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Past either end the group springs back with swingOut over 0.5 s instead of snapping to a
        // page.
        if (screen.pageGroup.getX() > 0) {
            MoveToAction moveToAction = Actions.moveTo((float) 0, (float) 0, 0.5F, Interpolation.swingOut);
            screen.pageGroup.addAction(moveToAction);

        } else if (screen.pageGroup.getX() < -1170) {
            MoveToAction moveToAction = Actions.moveTo((float) -1170, (float) 0, 0.5F, Interpolation.swingOut);
            screen.pageGroup.addAction(moveToAction);

        } else {
            MoveToAction moveToAction;
            // Snapping leans toward the drag direction. Let f = -(x % 195) / 195, where Java's %
            // keeps the sign of x. A rightward drag (negative delta) moves one page further left
            // only when f > 0.8; a leftward or zero drag does so when f > 0.2. Example: x = -450
            // gives x % 195 = -60 and f ≈ 0.31, so a leftward drag snaps to -585 and a rightward
            // one to -390.
            if (screen.stripDeltaX < 0) {
                if (-(screen.pageGroup.getX() % 195) / 195 > 0.8) {
                    moveToAction = Actions.moveTo(
                            (float) (screen.pageGroup.getX() - screen.pageGroup.getX() % 195 - 195),
                            (float) 0, 0.2F, Interpolation.swingOut);
                } else {
                    moveToAction = Actions.moveTo((float) (screen.pageGroup.getX() - screen.pageGroup.getX() % 195),
                            (float) 0, 0.2F, Interpolation.swingOut);
                }
            } else if (-(screen.pageGroup.getX() % 195) / 195 > 0.2) {
                moveToAction = Actions.moveTo(
                        (float) (screen.pageGroup.getX() - screen.pageGroup.getX() % 195 - 195),
                        (float) 0, 0.2F, Interpolation.swingOut);
            } else {
                moveToAction = Actions.moveTo((float) (screen.pageGroup.getX() - screen.pageGroup.getX() % 195),
                        (float) 0, 0.2F, Interpolation.swingOut);
            }

            screen.pageGroup.addAction(moveToAction);
        }
    }
}
