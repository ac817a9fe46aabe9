/*
 * Button that turns the owner's role wheel over the given items. Touch-down plays a click sound
 * and claims the touch. Touch-up disables touches on the role panel and queues a forward
 * spin-and-snap when showing is true, or a backward one otherwise.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

final class ToggleSlideListener extends ClickListener {
   final BattleScene owner;
   private final boolean showing;
   private final Array<Actor> items;

   ToggleSlideListener(BattleScene owner, boolean showing, Array<Actor> items) {
      this.owner = owner;
      this.showing = showing;
      this.items = items;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundPlayer.play("u_btn_click.ogg");
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // Touches are turned off before the turn is queued so the panel cannot be tapped while it
      // moves; this listener never re-enables them.
      this.owner.rolePanel.setTouchable(Touchable.disabled);
      // showing is fixed at construction, so each button always turns the wheel the same way.
      if (this.showing) {
         this.owner.rolePanel.addAction(BattleScene.spinThenSnap(this.owner, this.items));
      } else {
         this.owner.rolePanel.addAction(BattleScene.spinBackThenSnap(this.owner, this.items));
      }

   }
}
