/*
 * Per-frame callback used by ListPanListener to slide a strip of actors right. It counts the owner
 * screen's endX down, undoing the offset that ScrollLeftStep built up.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

final class ScrollRightStep implements ActionCallback {
   final ListPanListener owner;
   private final Array<Actor> actors;

   ScrollRightStep(ListPanListener owner, Array<Actor> actors) {
      this.owner = owner;
      this.actors = actors;
   }

   // Moves the items back one pixel per call until the offset is zero again.
   @Override
   public final boolean act(float delta, Actor actor) {
      boolean finished = false;

      for(int i = 0; i < this.actors.size; ++i) {
         ((Actor)this.actors.get(i)).moveBy(1.0F, 0.0F);
      }

      BattleScene screen = this.owner.screen;
      // For example, starting from endX 70, it takes 70 frames to reach 0. Starting at 0 or below,
      // it still moves one pixel and then stops.
      screen.endX -= 1.0F;
      // The <= test stops the scroll even when endX is already at or below 0 on entry.
      if (this.owner.screen.endX <= 0.0F) {
         finished = true;
      }

      return finished;
   }
}
