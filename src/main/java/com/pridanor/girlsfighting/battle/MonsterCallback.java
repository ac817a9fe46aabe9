package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.engine.core.ActionCallback;

final class MonsterCallback implements ActionCallback {

   final MonsterActor owner;


   MonsterCallback(MonsterActor owner) {
      this.owner = owner;
   }

   @Override
   public final void onFinished() {
      // Flags the owner when its callback fires; changeState clears the flag again.
      this.owner.needsRefresh = true;
   }
}
