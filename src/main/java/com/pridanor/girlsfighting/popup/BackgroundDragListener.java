/*
 * Scrolls a horizontal map by dragging: six layers move together, and backgroundLayer moves at
 * 0.149761 of the others' x for a parallax effect. Touch-down stores the touch x in scrollY and
 * contentA's start x. Each drag event stores the move in dragDeltaX, then shifts or clamps the
 * layers. Release either clamps, flings with a 0.5 s pow5Out action or snaps to an edge.
 * contentA's x is kept between 0 and -(mapBounds width - 848), so a 2000-wide map gives a limit of
 * -1152.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

final class BackgroundDragListener extends InputListener {

    final GameContext screen;

    BackgroundDragListener(GameContext context) {
        screen = context;
    }

    /** Puts every layer at x, the background at its share of it. */
    private void placeLayers(float x) {
        screen.contentA.setPosition(x, 0);
        screen.contentE.setPosition(x, 0);
        screen.contentC.setPosition(x, 0);
        // With x = -1000 the background lands at about -149.76, so placing through this method
        // keeps the background at its fixed ratio to the content.
        screen.backgroundLayer.setPosition((float) (x * 0.149761), 0);
        screen.contentB.setPosition(x, 0);
        screen.contentD.setPosition(x, 0);
    }

    /**
     * Returning true claims the touch, which scene2d needs before touchDragged and touchUp reach
     * this listener.
     */
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        screen.scrollY = x;
        screen.contentStartX = screen.contentA.getX();
        return true;
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        // Once contentA has moved more than 10 units either way from its touch-down x, the gesture
        // counts as a drag; touchUp clears the flag again.
        if (screen.contentA.getX() - screen.contentStartX > 10 || screen.contentA.getX() - screen.contentStartX < -10) {
            screen.pendingRefresh = true;
        }
        // The delta is taken from the touch-down x in contentA's own coordinates. The layer has
        // moved with the finger since, so each event moves it by the move since the previous one.
        screen.dragDeltaX = x - screen.scrollY;
        // The exact comparison works because placeLayers writes the limit values exactly. When
        // contentA is pinned at an edge and the finger pushes further out, the event is ignored.
        if (screen.contentA.getX() == -(screen.mapBounds.getWidth() - 848) && screen.dragDeltaX < 0
                || screen.contentA.getX() == 0 && screen.dragDeltaX > 0) {
            return;
        }

        // Overshooting either limit pins every layer to that limit instead of moving by the full
        // delta, so contentA stays in its range here.
        if (screen.contentA.getX() + screen.dragDeltaX < -(screen.mapBounds.getWidth() - 848)) {
            placeLayers(-(screen.mapBounds.getWidth() - 848));
        } else {
            if (screen.contentA.getX() + screen.dragDeltaX > 0) {
                placeLayers(0);
                return;
            } else {
                // Inside the range each layer moves from its own current x, and the background
                // moves by delta × 0.149761, so a delta of -20 moves it about -2.995.
                screen.contentA.setPosition(screen.contentA.getX() + screen.dragDeltaX, 0);
                screen.contentE.setPosition(screen.contentE.getX() + screen.dragDeltaX, 0);
                screen.contentC.setPosition(screen.contentC.getX() + screen.dragDeltaX, 0);
                screen.backgroundLayer.setPosition((float) (screen.backgroundLayer.getX() + screen.dragDeltaX * 0.149761), 0);
                screen.contentB.setPosition(screen.contentB.getX() + screen.dragDeltaX, 0);
                screen.contentD.setPosition(screen.contentD.getX() + screen.dragDeltaX, 0);
                return;
            }
        }
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        screen.pendingRefresh = false;
        // This is the same edge test as in touchDragged; returning here also skips the reset of
        // scrollY and dragDeltaX at the end.
        if (screen.contentA.getX() == -(screen.mapBounds.getWidth() - 848) && screen.dragDeltaX < 0
                || screen.contentA.getX() == 0 && screen.dragDeltaX > 0) {
            return;
        }
        // If the drag left contentA outside the range, the layers are pinned to the nearer limit
        // and no fling starts.
        if (screen.contentA.getX() < -(screen.mapBounds.getWidth() - 848)) {
            placeLayers(-(screen.mapBounds.getWidth() - 848));
        } else if (screen.contentA.getX() > 0) {
            placeLayers(0);
        } else {
            // The last drag delta is applied once more before the fling target is chosen.
            screen.contentA.setPosition(screen.contentA.getX() + screen.dragDeltaX, 0);
            screen.contentE.setPosition(screen.contentE.getX() + screen.dragDeltaX, 0);
            screen.contentC.setPosition(screen.contentC.getX() + screen.dragDeltaX, 0);
            screen.backgroundLayer.setPosition((float) (screen.backgroundLayer.getX() + screen.dragDeltaX * 0.149761), 0);
            screen.contentB.setPosition(screen.contentB.getX() + screen.dragDeltaX, 0);
            screen.contentD.setPosition(screen.contentD.getX() + screen.dragDeltaX, 0);
            TemporalAction actionA, actionC, actionBackground, actionB, actionD, actionE;
            // The test adds delta plus 15 × delta to the already moved x. Example: x = -500, delta
            // = -20 and width 2000 give -820, which is inside (-1152, 0). Each layer then moves a
            // further -300, and the background about -44.93, over 0.5 s.
            if (screen.contentA.getX() + screen.dragDeltaX + screen.dragDeltaX * 15 < 0 && (screen.contentA.getX() + screen.dragDeltaX + screen.dragDeltaX * 15 > 848 - screen.mapBounds.getWidth())) {
                actionA = Actions.moveBy(screen.dragDeltaX * 15, 0, 0.5F, Interpolation.pow5Out);
                actionE = Actions.moveBy(screen.dragDeltaX * 15, 0, 0.5F, Interpolation.pow5Out);
                actionC = Actions.moveBy(screen.dragDeltaX * 15, 0, 0.5F, Interpolation.pow5Out);
                actionBackground = Actions.moveBy((float) (screen.dragDeltaX * 15 * 0.149761), 0, 0.5F, Interpolation.pow5Out);
                actionB = Actions.moveBy(screen.dragDeltaX * 15, 0, 0.5F, Interpolation.pow5Out);
                actionD = Actions.moveBy(screen.dragDeltaX * 15, 0, 0.5F, Interpolation.pow5Out);
            } else if (screen.contentA.getX() + screen.dragDeltaX + screen.dragDeltaX * 15 >= 0) {
                actionA = Actions.moveTo(0, 0, 0.5F, Interpolation.pow5Out);
                actionE = Actions.moveTo(0, 0, 0.5F, Interpolation.pow5Out);
                actionC = Actions.moveTo(0, 0, 0.5F, Interpolation.pow5Out);
                actionBackground = Actions.moveTo(0, 0, 0.5F, Interpolation.pow5Out);
                actionB = Actions.moveTo(0, 0, 0.5F, Interpolation.pow5Out);
                actionD = Actions.moveTo(0, 0, 0.5F, Interpolation.pow5Out);
            } else {
                // Otherwise the projection is past the left limit, so the layers glide to that
                // limit and the background to its 0.149761 share of it.
                actionA = Actions.moveTo(-(screen.mapBounds.getWidth() - 848), 0, 0.5F, Interpolation.pow5Out);
                actionE = Actions.moveTo(-(screen.mapBounds.getWidth() - 848), 0, 0.5F, Interpolation.pow5Out);
                actionC = Actions.moveTo(-(screen.mapBounds.getWidth() - 848), 0, 0.5F, Interpolation.pow5Out);
                actionBackground = Actions.moveTo((float) (-(screen.mapBounds.getWidth() - 848) * 0.149761), 0, 0.5F, Interpolation.pow5Out);
                actionB = Actions.moveTo(-(screen.mapBounds.getWidth() - 848), 0, 0.5F, Interpolation.pow5Out);
                actionD = Actions.moveTo(-(screen.mapBounds.getWidth() - 848), 0, 0.5F, Interpolation.pow5Out);
            }

            // A scene2d Action is bound to one actor, so each layer gets its own instance.
            screen.contentA.addAction(actionA);
            screen.contentE.addAction(actionE);
            screen.contentC.addAction(actionC);
            screen.backgroundLayer.addAction(actionBackground);
            screen.contentB.addAction(actionB);
            screen.contentD.addAction(actionD);
        }

        // Clearing the touch x and delta makes the next gesture start fresh.
        screen.scrollY = 0;
        screen.dragDeltaX = 0;
    }
}
