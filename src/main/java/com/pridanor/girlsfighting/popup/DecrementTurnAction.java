/*
 * Per-frame action that advances the owner's angle by angleStep minus one and repositions the
 * wheel actors through relayoutWheel, using the first actor as the anchor. It records the
 * remainder against sectorAngle in snapAngle.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

final class DecrementTurnAction extends Action {
   final BattleScene owner;
   private final Array<Actor> actors;

   DecrementTurnAction(BattleScene owner, Array<Actor> actors) {
      this.owner = owner;
      this.actors = actors;
   }

   // Steps the wheel until it rests on a sector boundary.
   @Override
   public final boolean act(float delta) {
      this.owner.angle = this.owner.angle + this.owner.angleStep - 1;
      // The cast requires a non-empty array whose first element is an ImageActor.
      BattleScene.relayoutWheel(this.owner, (ImageActor)this.actors.get(0), this.actors, -1.0F);
      this.owner.snapAngle = this.owner.angle % this.owner.sectorAngle;
      // For example, with sectorAngle 45, angle 86 and angleStep 3, the next angle is 88,
      // snapAngle is 43 and the action keeps running.
      return this.owner.snapAngle == 0;
   }
}
