/*
 * Action callback that flashes an overlay once: when it fires, it queues a fade to full opacity, a
 * short hold and a fade back to transparent on that overlay.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class FlashListener implements ActionCallback {
   final RankList owner;
   private final ColorBackdrop overlay;

   FlashListener(RankList rankList, ColorBackdrop overlay) {
      this.owner = rankList;
      this.overlay = overlay;
   }

   @Override
   public final boolean act(float delta, Actor actor) {
      // The timings add up to half a second: 0.2 s fading in, a 0.1 s delay, then 0.2 s fading
      // out. The alpha actions run on the overlay, not on the actor passed in.
      this.overlay.addAction(Actions.sequence(Actions.alpha(1.0F, 0.2F), Actions.delay(0.1F, Actions.alpha(0.0F, 0.2F))));
      return true;
   }
}
