/*
 * One-shot callback that rebuilds the owner's role panel and then its level panel, returning true
 * so it finishes on its first run.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ResetAndHideCallback implements ActionCallback {
   final BattleScene owner;

   ResetAndHideCallback(BattleScene owner) {
      this.owner = owner;
   }

   @Override
   public final boolean act(float delta, Actor actor) {
      BattleScene.rebuildRolePanel(this.owner);
      BattleScene.rebuildLevelPanel(this.owner);
      return true;
   }
}
