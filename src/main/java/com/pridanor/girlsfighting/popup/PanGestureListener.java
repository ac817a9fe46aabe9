/*
 * Drag handler for the skill wheel. Each pan clears the owner's busy flag and feeds deltaX to
 * relayoutWheel, so the skill actors follow the finger. On touch-up it calls snapWheel on the
 * skill panel with the current busy flag, but only when lastPanX and lastPanY differ.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class PanGestureListener extends ActorGestureListener {
   final BattleScene owner;

   PanGestureListener(BattleScene owner) {
      this.owner = owner;
   }

   @Override
   public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
      this.owner.busy = false;
      // The horizontal delta alone drives the wheel; deltaY is only passed on to the base class.
      BattleScene.relayoutWheel(this.owner, (ImageActor)this.owner.skillActors.get(0), this.owner.skillActors, deltaX);
      super.pan(event, x, y, deltaX, deltaY);
   }

   @Override
   public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
      super.touchDown(event, x, y, pointer, button);
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // SlotClickListener2 stores the touch-down x in lastPanX and the touch-up x in lastPanY.
      // When the two are equal, no snap is started.
      if (this.owner.lastPanX != this.owner.lastPanY) {
         BattleScene.snapWheel(this.owner, this.owner.skillPanel, this.owner.skillActors, this.owner.busy);
      }

      super.touchUp(event, x, y, pointer, button);
   }
}
