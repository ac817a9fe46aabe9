/*
 * Touch listener for one skill item. Touch-down plays a click sound and returns true so the
 * matching touch-up arrives. Touch-up opens the owner's skill info for that item.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.SkillData;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ItemTouchListener2 extends InputListener {
   final BattleScene owner;
   private final int[] indexes;
   private final int index;

   ItemTouchListener2(BattleScene owner, int[] indexes, int index) {
      this.owner = owner;
      this.indexes = indexes;
      this.index = index;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundPlayer.play("u_btn_click.ogg");
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // The skill is read from indexes at index + 2, so the array needs at least index + 3
      // entries. For example, index 1 looks up indexes[3] in the skill registry and passes
      // position 1 along with that skill's id.
      BattleScene.showSkillInfo(this.owner, ((SkillData)GameData.SkillRegistry.get(this.indexes[this.index + 2])).getId(), this.index);
      super.touchUp(event, x, y, pointer, button);
   }
}
