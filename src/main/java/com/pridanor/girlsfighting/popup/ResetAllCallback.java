/*
 * Callback that releases the owner's role glow, selection, back, lock, button, arrow, level-up,
 * evolve, skill and value effects through its static release helpers. It then resets
 * BattleScene.state to 0 and calls onShow to rebuild the screen, returning true so it completes in
 * one run.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ResetAllCallback implements ActionCallback {
   final BattleScene owner;

   ResetAllCallback(BattleScene owner) {
      this.owner = owner;
   }

   @Override
   public final boolean act(float delta, Actor actor) {
      // The effects are released before onShow runs, so the rebuild starts without them attached.
      BattleScene.releaseRoleGlowB(this.owner);
      BattleScene.releaseRoleGlowZ(this.owner);
      BattleScene.releaseRoleGlowPrincess(this.owner);
      BattleScene.releaseRoleSelectA(this.owner);
      BattleScene.releaseRoleBackFx(this.owner);
      BattleScene.releaseBuyButtonFx(this.owner);
      BattleScene.releaseEvolveButtonFx(this.owner);
      BattleScene.releaseUpgradeButtonFx(this.owner);
      BattleScene.releaseRoleLockFx(this.owner);
      BattleScene.releaseUpgradeFx2(this.owner);
      BattleScene.releaseLevelUpFx(this.owner);
      BattleScene.releaseArrowLeftFx(this.owner);
      BattleScene.releaseArrowRightFx(this.owner);
      BattleScene.releaseEvolveSuccessFx(this.owner);
      BattleScene.releaseSkillFx(this.owner);
      BattleScene.releaseValueFx(this.owner);
      BattleScene.releaseSkillValueFx(this.owner);
      // The state is reset before onShow, so the rebuilt screen sees state 0.
      BattleScene.state = 0;
      this.owner.onShow();
      return true;
   }
}
