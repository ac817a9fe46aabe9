/*
 * Per-frame callback used by ListPanListener to slide a strip of actors left. It uses the owner
 * screen's endX as a shared progress counter, which ScrollRightStep counts back down.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

final class ScrollLeftStep implements ActionCallback {
   final ListPanListener owner;
   private final Array<Actor> actors;

   ScrollLeftStep(ListPanListener owner, Array<Actor> actors) {
      this.owner = owner;
      this.actors = actors;
   }

   // Moves the items one pixel per call until 70 pixels have been scrolled.
   @Override
   public final boolean act(float delta, Actor actor) {
      boolean finished = false;

      for(int i = 0; i < this.actors.size; ++i) {
         ((Actor)this.actors.get(i)).moveBy(-1.0F, 0.0F);
      }

      BattleScene screen = this.owner.screen;
      // endX must start at 0 for a full 70-pixel scroll. For example, starting from 65, it
      // finishes after 5 frames.
      screen.endX += 1.0F;
      // The >= test ends the scroll even if endX was already past 70, after one more pixel of
      // movement.
      if (this.owner.screen.endX >= 70.0F) {
         finished = true;
      }

      return finished;
   }
}
