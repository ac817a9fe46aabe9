/*
 * Close button for a popup group paired with a second target that moves with it. A press plays a
 * click sound. A release slides both 480 units down over 0.2 seconds, then the owner waits the
 * same 0.2 seconds, runs a ClearPanelCallback2 on the group and finishes with its settle action.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.ActionRunner;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class CloseWithTargetListener extends ButtonListener {
   final BattleScene owner;
   private final Group group;
   private final ActionRunner target;

   CloseWithTargetListener(BattleScene owner, Group group, ActionRunner target) {
      this.owner = owner;
      this.group = group;
      this.target = target;
   }

   @Override
   public final boolean onPress() {
      SoundPlayer.play("u_btn_click.ogg");
      return true;
   }

   @Override
   public final void onRelease(InputEvent event) {
      this.group.addAction(Actions.moveBy(0.0F, -480.0F, 0.2F));
      // The target slides with the group but is not cleared by the callback below, which only
      // empties and detaches the group.
      this.target.addAction(Actions.moveBy(0.0F, -480.0F, 0.2F));
      Action clearAction = ActionFactory.create(new ClearPanelCallback2(this, this.group));
      // Unlike CloseDialogListener, the settle action is appended after every clear.
      this.owner.addAction(Actions.sequence(Actions.delay(0.2F), clearAction, this.owner.createSettleAction()));
   }
}
