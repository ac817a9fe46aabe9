/*
 * Click listener that plays a click sound, makes the owner's current role the player's selected
 * role, saves the player data, and then rebuilds the owner's role panel.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MenuClickListener extends ClickListener {
   final BattleScene owner;

   MenuClickListener(BattleScene owner) {
      this.owner = owner;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundPlayer.play("u_btn_click.ogg");
      GameData.PlayerData.selectRole(this.owner.role);
      // The save happens straight after the selection changes, so the new role is stored before
      // the panel is rebuilt.
      SaveManager.save(GameData.PlayerData);
      BattleScene.rebuildRolePanel(this.owner);
      super.clicked(event, x, y);
   }
}
