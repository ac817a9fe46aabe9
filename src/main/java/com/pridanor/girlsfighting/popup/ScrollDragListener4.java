/*
 * Drag-to-scroll for a vertical list with 78-pixel rows. Touch-down records start positions. Each
 * drag step moves the content by the finger's travel and flags a drag beyond 5 pixels. Touch-up
 * springs back into range or snaps to a row edge. The dragged, touchStartY, startY and dragDelta
 * values are kept on the screen, not on this listener.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.pridanor.girlsfighting.battle.GameData;

final class ScrollDragListener4 extends InputListener {
    private final Group content;

    final GameContext screen;

    ScrollDragListener4(GameContext screen, Group group) {
        this.screen = screen;
        this.content = group;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Reset on every touch, so a tap does not inherit the last gesture's flag.
        this.screen.dragged = false;
        this.screen.touchStartY = y;
        this.screen.startY = this.content.getY();
        return true;
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        // The threshold compares the content's position with startY, not the finger. Movement of 5
        // pixels or less either way leaves dragged false.
        if (this.content.getY() - this.screen.startY > 5.0f || this.content.getY() - this.screen.startY < -5.0f) {
            this.screen.dragged = true;
        }
        // The sign of dragDelta also picks the snap direction in touchUp.
        this.screen.dragDelta = y - this.screen.touchStartY;
        this.content.setPosition(0.0f, this.content.getY() + this.screen.dragDelta);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        MoveToAction moveToAction;
        // A y of 0 or above means the list is past its top, so it springs back to 0.
        if (this.content.getY() >= 0.0f) {
            moveToAction = Actions.moveTo(0.0f, 0.0f, 0.5f, Interpolation.swingOut);
            this.content.addAction(moveToAction);
            return;
        }
        // Lower bound is -(itemCount - 4) * 78. For example, 10 items gives -468; 4 or fewer items
        // gives 0.
        if (this.content.getY() <= -((float)Math.max(GameData.PlayerData.getItemCount() - 4, 0)) * 78.0f) {
            float f = -((float)Math.max(GameData.PlayerData.getItemCount() - 4, 0)) * 78.0f;
            moveToAction = Actions.moveTo(0.0f, f, 0.5f, Interpolation.swingOut);
            this.content.addAction(moveToAction);
            return;
        }
        // snap to a 78-pixel row depending on drag direction
        float f;
        float f2 = 78.0f;
        // The fraction is how far into a row the content sits. At y = -117 it is 39 / 78 = 0.5.
        // With dragDelta > 0, 0.5 is not above 0.7, so the snap goes to -78. Otherwise 0.5 is
        // above 0.3, so it goes to -156.
        if (this.screen.dragDelta > 0.0f) {
            float f3 = -this.content.getY() % f2 / f2;
            double d = 0.7;
            if (f3 > d) {
                // y - y % 78 truncates toward 0 to a row edge: y = -117 gives -78, and subtracting
                // 78 gives -156.
                f = this.content.getY() - this.content.getY() % f2 - f2;
            } else {
                f = this.content.getY() - this.content.getY() % f2;
            }
        } else {
            float f4 = -this.content.getY() % f2 / f2;
            double d = 0.3;
            if ((double)f4 > d) {
                f = this.content.getY() - this.content.getY() % f2 - f2;
            } else {
                f = this.content.getY() - this.content.getY() % f2;
            }
        }
        // Snaps take 0.2 seconds; the out-of-range returns above take 0.5.
        moveToAction = Actions.moveTo(0.0f, f, 0.2f, Interpolation.swingOut);
        this.content.addAction(moveToAction);
    }
}
