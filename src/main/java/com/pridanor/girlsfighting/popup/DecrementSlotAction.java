/*
 * Scene2d action that each frame moves the owner's angle by angleStep minus one and re-lays out
 * the wheel actors through relayoutWheel. It then stores angle modulo sectorAngle in snapAngle and
 * finishes on the frame that remainder is 0.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

final class DecrementSlotAction extends Action {
   final BattleScene owner;
   private final Array<Actor> actors;

   DecrementSlotAction(BattleScene owner, Array<Actor> actors) {
      this.owner = owner;
      this.actors = actors;
   }

   @Override
   public final boolean act(float delta) {
      this.owner.angle = this.owner.angle + this.owner.angleStep - 1;
      // Actor 0 is cast to ImageActor, so the array must be non-empty and start with one.
      BattleScene.relayoutWheel(this.owner, (ImageActor)this.actors.get(0), this.actors, -1.0F);
      this.owner.snapAngle = this.owner.angle % this.owner.sectorAngle;
      // For example, with sectorAngle 60, angle 118 and angleStep 3, the angle becomes 120,
      // snapAngle is 0 and the action ends.
      return this.owner.snapAngle == 0;
   }
}
