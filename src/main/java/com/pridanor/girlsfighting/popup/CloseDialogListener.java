/*
 * Close button for a popup group. A press plays a click sound. A release slides the group 480
 * units down over 0.2 seconds and queues a sequence on the owner scene that runs a
 * ClearGroupCallback to remove the group. When chainNext is true, the owner's settle action is
 * appended after the clear.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class CloseDialogListener extends ButtonListener {
   final BattleScene owner;
   private final Group group;
   private final boolean chainNext;

   CloseDialogListener(BattleScene owner, Group group, boolean chainNext) {
      this.owner = owner;
      this.group = group;
      this.chainNext = chainNext;
   }

   @Override
   public final boolean onPress() {
      SoundPlayer.play("u_btn_click.ogg");
      return true;
   }

   @Override
   public final void onRelease(InputEvent event) {
      // The delay queued below is 0.2 seconds, the same length as this slide, so the clear runs
      // once the group has finished moving down.
      this.group.addAction(Actions.moveBy(0.0F, -480.0F, 0.2F));
      Action clearAction = ActionFactory.create(new ClearGroupCallback(this, this.group));
      // chainNext is fixed at construction, so each button either always or never runs the settle
      // step.
      if (this.chainNext) {
         this.owner.addAction(Actions.sequence(Actions.delay(0.2F), clearAction, this.owner.createSettleAction()));
      } else {
         this.owner.addAction(Actions.sequence(Actions.delay(0.2F), clearAction));
      }

   }
}
