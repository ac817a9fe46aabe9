/*
 * Calls its MapLayerBuilder's update on each run, so a run action can drive it.
 */
package com.pridanor.girlsfighting.battle;

final class TrackRunnable implements Runnable {

   final MapLayerBuilder owner;


   TrackRunnable(MapLayerBuilder owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.update();
   }
}
