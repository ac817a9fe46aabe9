/*
 * Click listener for a role slot. Touch-down and touch-up record their x positions in the owner's
 * lastPanX and lastPanY, and a click counts as a tap only when those differ by less than 10. The
 * target's current x picks how far the role wheel turns: one forward or backward spin followed by
 * a snap, or two spins followed by the settle action. Before any turn it marks the owner busy and
 * disables skill panel touches. A target outside every x range only plays the sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SlotClickListener2 extends ClickListener {
   final BattleScene owner;
   private final ImageActor target;

   SlotClickListener2(BattleScene owner, ImageActor target) {
      this.owner = owner;
      this.target = target;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundPlayer.play("u_btn_click.ogg");
      // only a tap (not a drag) selects; the slot is identified by its x position
      if (Math.abs(this.owner.lastPanX - this.owner.lastPanY) < 10.0F) {
         // For example, a target at x 305 gets one forward spin plus a snap, while x 362 gets two
         // forward spins and then createSettleAction.
         if (this.target.getX() > 300.0F && this.target.getX() < 310.0F) {
            this.owner.busy = true;
            // Skill panel touches are switched off before the role wheel starts turning; this
            // listener does not switch them back on.
            this.owner.skillPanel.setTouchable(Touchable.disabled);
            this.owner.rolePanel.addAction(BattleScene.spinThenSnap(this.owner, this.owner.roleActors));
         } else if (this.target.getX() > 360.0F && this.target.getX() < 365.0F) {
            this.owner.busy = true;
            this.owner.skillPanel.setTouchable(Touchable.disabled);
            this.owner.rolePanel.addAction(Actions.sequence(BattleScene.spin(this.owner, this.owner.roleActors), BattleScene.spin(this.owner, this.owner.roleActors), this.owner.createSettleAction()));
         } else if (this.target.getX() > 120.0F && this.target.getX() < 130.0F) {
            // The ranges 120 to 130 and 70 to 75 mirror the two forward cases, using spinBack
            // instead.
            this.owner.busy = true;
            this.owner.skillPanel.setTouchable(Touchable.disabled);
            this.owner.rolePanel.addAction(BattleScene.spinBackThenSnap(this.owner, this.owner.roleActors));
         } else if (this.target.getX() > 70.0F && this.target.getX() < 75.0F) {
            this.owner.busy = true;
            this.owner.skillPanel.setTouchable(Touchable.disabled);
            this.owner.rolePanel.addAction(Actions.sequence(BattleScene.spinBack(this.owner, this.owner.roleActors), BattleScene.spinBack(this.owner, this.owner.roleActors), this.owner.createSettleAction()));
         }
      }

      super.clicked(event, x, y);
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // The x values are in the listener actor's local coordinates, as scene2d delivers them.
      this.owner.lastPanX = x;
      return super.touchDown(event, x, y, pointer, button);
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // This is stored before super.touchUp, because ClickListener calls clicked from inside
      // touchUp, so the tap test sees this release's x.
      this.owner.lastPanY = x;
      super.touchUp(event, x, y, pointer, button);
   }
}
