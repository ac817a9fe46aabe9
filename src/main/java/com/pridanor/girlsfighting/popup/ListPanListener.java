/*
 * Gesture handler that scrolls a horizontal row of actors. Pans move every item by the drag delta,
 * and a fling records its horizontal speed on the scene. On touch-up the row either snaps back
 * inside its bounds or, when inside them, gets a step-scroll action queued on the target runner in
 * the fling's direction. Bounds are measured on the first item's x, between 296 and 296 -
 * (ids.length - 4) * 70, so ids.length sets the scroll range at 70 px per entry.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.ActionRunner;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;

final class ListPanListener extends ActorGestureListener {
    final BattleScene screen;
    private final int[] ids;
    private final Array items;
    private final ActionRunner target;

    ListPanListener(BattleScene screen, int[] ids, Array items, ActionRunner target) {
        this.screen = screen;
        this.ids = ids;
        this.items = items;
        this.target = target;
    }

    @Override
    public final void fling(InputEvent event, float velocityX, float velocityY, int button) {
        // Only the horizontal velocity is kept. touchUp reads its sign to choose the scroll
        // direction.
        screen.endY = velocityX;
        super.fling(event, velocityX, velocityY, button);
    }

    @Override
    public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // Only deltaX is applied, so vertical dragging never moves the row.
        for(int i = 0; i < items.size; ++i) {
            ((Actor) items.get(i)).moveBy(deltaX, 0.0F);
        }

        super.pan(event, x, y, deltaX, deltaY);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Example: 10 ids give minX = 296 - 6*70 = -124, so the first item may rest anywhere from
        // -124 to 296 without a snap.
        float minX = 296 - (ids.length - 4) * 70;
        // snap back inside the bounds, otherwise keep scrolling in the fling direction
        if (((Actor) items.get(0)).getX() < minX) {
            // Every item gets the same offset, worked out from the first item's x. The actions
            // have not run during the loop, so that x is unchanged and the spacing between items
            // is kept.
            for(int i = 0; i < items.size; ++i) {
                ((Actor) items.get(i)).addAction(Actions.moveBy(minX - ((Actor) items.get(0)).getX(), 0.0F, 0.2F));
            }
        } else if (((Actor) items.get(0)).getX() > 296.0F) {
            for(int i = 0; i < items.size; ++i) {
                ((Actor) items.get(i)).addAction(Actions.moveBy(296.0F - ((Actor) items.get(0)).getX(), 0.0F, 0.2F));
            }
        } else {
            // endX is how far the first item sits past a 70 px step boundary. For example, x = 156
            // gives (296-156) % 70 = 0, and x = 150 gives 146 % 70 = 6.
            screen.endX = (296.0F - ((Actor) items.get(0)).getX()) % 70.0F;
            Action scrollAction;
            // A velocity of exactly zero queues nothing, and the row stays where it was released.
            if (screen.endY < 0.0F) {
                scrollAction = com.pridanor.girlsfighting.engine.scene.action.ActionFactory.create(new ScrollLeftStep(this, items));
                target.addAction(scrollAction);
            } else if (screen.endY > 0.0F) {
                scrollAction = com.pridanor.girlsfighting.engine.scene.action.ActionFactory.create(new ScrollRightStep(this, items));
                target.addAction(scrollAction);
            }
        }

        super.touchUp(event, x, y, pointer, button);
    }
}
