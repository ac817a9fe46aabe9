/*
 * Arrow button that pages a horizontal strip of actors by one 70-pixel step on each release. The
 * first visible index is derived from actor 0's distance left of x 296. The forward arrow shifts
 * the strip right while that index is above 0. The other arrow shifts it left while firstIndex + 4
 * is below limits.length; only the length of limits is read.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;

final class PageArrowListener extends InputListener {
   final BattleScene owner;
   private final Array<Actor> actors;
   private final boolean forward;
   private final int[] limits;

   PageArrowListener(BattleScene owner, Array<Actor> actors, boolean forward, int[] limits) {
      this.owner = owner;
      this.actors = actors;
      this.forward = forward;
      this.limits = limits;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundPlayer.play("u_btn_click.ogg");
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // index of the first visible item; items are 70 pixels apart
      int firstIndex = (int)(296.0F - ((Actor)this.actors.get(0)).getX()) / 70;
      // For example, actor 0 at x 156 gives (296 - 156) / 70 = 2, so a forward step moves every
      // actor right by 70 and the index becomes 1.
      if (this.forward) {
         if (firstIndex > 0) {
            for(int i = 0; i < this.actors.size; ++i) {
               ((Actor)this.actors.get(i)).moveBy(70.0F, 0.0F);
            }
         }
      } else if (firstIndex + 4 < this.limits.length) {
         // The back step stops once firstIndex + 4 reaches limits.length. For example, with 6
         // entries it is blocked at firstIndex 2.
         for(int i = 0; i < this.actors.size; ++i) {
            ((Actor)this.actors.get(i)).moveBy(-70.0F, 0.0F);
         }
      }

   }
}
