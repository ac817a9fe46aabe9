/*
 * Sets its monster's needsRefresh flag when the finish callback fires; playAnimation installs it
 * and clears the flag.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.engine.actor.FinishListener;

final class MonsterCallback implements FinishListener {

   final MonsterActor owner;


   MonsterCallback(MonsterActor owner) {
      this.owner = owner;
   }

   @Override
   public final void onFinish() {
      this.owner.needsRefresh = true;
   }
}
