/*
 * Scrolls panelThree sideways by dragging and snaps it when the drag ends. touchDown stops any
 * running fling and records where the touch and the panel started. touchDragged moves the panel,
 * and once the panel is more than 10 px from its start it sets the shared dragging flag, which
 * PetSlotTouchListener reads. touchUp flings the panel to a target clamped to the range 0 to
 * -maxScroll.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/** 滑动监听 */
final class ScrollDragListener extends InputListener {
    final GameContext screen;

    ScrollDragListener(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float touchX, float touchY, int pointer, int button) {
        // Clearing the actions stops an earlier fling, so panelStartX is the position where the
        // panel actually stands.
        this.screen.panelThree.clearActions();
        this.screen.dragStartX = touchX;
        this.screen.panelStartX = this.screen.panelThree.getX();
        return true;
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (this.screen.panelThree.getX() - this.screen.panelStartX > 10.0F
                || this.screen.panelThree.getX() - this.screen.panelStartX < -10.0F) {
            this.screen.dragging = true;
        }
        // dragDelta is the distance from the down point to the current point, and each drag event
        // shifts the panel left by that amount.
        this.screen.dragDelta = this.screen.dragStartX - x;
        this.screen.panelThree.setPosition(this.screen.panelThree.getX() - this.screen.dragDelta, 0.0F);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        int targetX = 0;
        // A touch that never passed the 10 px threshold skips the fling. This method does not
        // reset dragging, because PetSlotTouchListener's touchUp does that.
        if (this.screen.dragging) {
            if (this.screen.panelThree.getX() >= 0.0F) {
                targetX = 0;
            } else if (this.screen.panelThree.getX() < 0.0F && this.screen.panelThree.getX() > (-this.screen.maxScroll)) {
                // Fling target is dragDelta*20, kept within 0 to -maxScroll. For example,
                // dragDelta 5 aims at -100.
                if (this.screen.panelThree.getX() - this.screen.dragDelta * 20.0F >= 0.0F) {
                    targetX = 0;
                } else if (this.screen.panelThree.getX() - this.screen.dragDelta * 20.0F <= (-this.screen.maxScroll)) {
                    targetX = -this.screen.maxScroll;
                } else {
                    targetX = -(int) (this.screen.dragDelta * 20.0F);
                }
            } else {
                // A panel already at or beyond -maxScroll snaps straight to that end.
                targetX = -this.screen.maxScroll;
            }
            TemporalAction moveAction;
            if (targetX != 0 && targetX != -this.screen.maxScroll) {
                // Java's % keeps the sign of x, and targetX/86 truncates toward zero. With x -50
                // and targetX -200, the move is -172 - (-50) = -122, so the panel ends at -172, a
                // multiple of 86.
                float remainder = this.screen.panelThree.getX() % 86.0F;
                moveAction = Actions.moveBy(targetX / 86 * 86 - remainder, 0.0F, 0.5F, Interpolation.pow5Out);
            } else {
                // The two ends use moveTo with absolute positions, so the panel stops exactly at 0
                // or at -maxScroll.
                moveAction = Actions.moveTo(targetX, 0.0F, 0.5F, Interpolation.pow5Out);
            }
            this.screen.panelThree.addAction(moveAction);
            // dragDelta is reset only after it has been used to work out the target.
            this.screen.dragDelta = 0.0F;
        }
    }
}
