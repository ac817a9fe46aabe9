package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One-shot callback that runs every reset step on the scene, sets state to 0, then shows the scene
 * again.
 */
final class ResetAllCallback implements ActionCallback {
   final BattleScene owner;

   ResetAllCallback(BattleScene owner) {
      this.owner = owner;
   }

   @Override
   public final boolean act(float delta, Actor actor) {
      BattleScene.resetPart1(this.owner);
      BattleScene.resetPart2(this.owner);
      BattleScene.resetPart3(this.owner);
      BattleScene.resetPart4(this.owner);
      BattleScene.resetPart5(this.owner);
      BattleScene.resetPart6(this.owner);
      BattleScene.resetPart7(this.owner);
      BattleScene.resetPart8(this.owner);
      BattleScene.resetPart9(this.owner);
      BattleScene.resetPart10(this.owner);
      BattleScene.resetPart11(this.owner);
      BattleScene.resetPart12(this.owner);
      BattleScene.resetPart13(this.owner);
      BattleScene.resetPart14(this.owner);
      BattleScene.resetPart15(this.owner);
      BattleScene.resetPart16(this.owner);
      BattleScene.resetPart17(this.owner);
      // onShow runs after all resets and the state change, so it starts from the reset values.
      BattleScene.state = 0;
      this.owner.onShow();
      return true;
   }
}
