/*
 * Action callback that sets the shared BattleScene.state back to 0, empties the given group and
 * detaches it from the top layer. It returns true, so it finishes on its first run.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class ClearGroupCallback implements ActionCallback {
   /**
    * Back-reference to the CloseDialogListener that created this callback.
    */
   final CloseDialogListener owner;
   private final Group group;

   ClearGroupCallback(CloseDialogListener owner, Group group) {
      this.owner = owner;
      this.group = group;
   }

   @Override
   public final boolean act(float delta, Actor actor) {
      BattleScene.state = 0;
      this.group.clear();
      LayerManager.removeFromLayer(Layer.top, this.group);
      return true;
   }
}
