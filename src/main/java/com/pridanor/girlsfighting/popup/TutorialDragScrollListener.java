/*
 * Lets the user drag the owner's closeButton vertically and, on release, animates it back into the
 * range -617 to 0 or flings it onward. Touch-down stores the touch Y and the button's Y on the
 * shared owner. Each drag event moves the button and raises the owner's dragging flag once it has
 * moved more than 5 units. Touch-up clears that flag, picks an animation from the current Y and
 * the last drag delta, then zeroes the delta. All state lives on the owner, so touchDown must run
 * before the drag and release handlers.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class TutorialDragScrollListener extends InputListener {
    final GameContext owner;

    TutorialDragScrollListener(GameContext owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.dragStartY = y;
        this.owner.buttonStartY = this.owner.closeButton.getY();
        return true;
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        // The 5-unit dead zone is measured against the Y saved at touch-down, so small jitters
        // never count as a drag.
        if(this.owner.closeButton.getY() - this.owner.buttonStartY > 5.0F || this.owner.closeButton.getY() - this.owner.buttonStartY < -5.0F) {
            this.owner.dragging = true;
        }

        // The delta is taken from the touch-down point, not from the previous drag event, and it
        // is added to the current Y on every drag event.
        this.owner.dragDelta = y - this.owner.dragStartY;
        this.owner.closeButton.setPosition(0.0F, this.owner.closeButton.getY() + this.owner.dragDelta);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.dragging = false;
        // Snap back into [-617, 0], or fling by twenty times the last drag step
        if(this.owner.closeButton.getY() > 0.0F) {
            MoveToAction toTop = Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.swingOut);
            this.owner.closeButton.addAction(toTop);
        } else if(this.owner.closeButton.getY() < 0.0F && this.owner.closeButton.getY() > -617.0F) {
            // Example: at Y = -300 with a delta of 10, the target is -300 + 200 = -100, so the
            // fling branch moves the button by 200; at Y = -100 the target 100 is above 0, so it
            // snaps to 0.
            if(this.owner.closeButton.getY() + this.owner.dragDelta * 20.0F > 0.0F) {
                MoveToAction toTop = Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.swingOut);
                this.owner.closeButton.addAction(toTop);
            } else if(this.owner.closeButton.getY() + this.owner.dragDelta * 20.0F < -617.0F) {
                MoveToAction toBottom = Actions.moveTo(0.0F, -617.0F, 0.5F, Interpolation.swingOut);
                this.owner.closeButton.addAction(toBottom);
            } else {
                MoveByAction fling = Actions.moveBy(0.0F, this.owner.dragDelta * 20.0F, 0.5F, Interpolation.pow5Out);
                this.owner.closeButton.addAction(fling);
            }
        } else if(this.owner.closeButton.getY() < -617.0F) {
            MoveToAction toBottom = Actions.moveTo(0.0F, -617.0F, 0.5F, Interpolation.swingOut);
            this.owner.closeButton.addAction(toBottom);
        }

        // Zeroing the delta means a tap without any drag cannot reuse a stale fling distance.
        this.owner.dragDelta = 0.0F;
    }
}
