/*
 * Builds and tears down a stage's moving backdrop. loadLevel reads the stage's StageData and loads
 * its atlas. For each entry it makes several copies of one actor kind, each sliding sideways on an
 * endless loop: atlas tiles, labelled map objects with a sound, or looped particle effects in a
 * shared group. unloadLevel must follow a loadLevel, because it uses the stored stage data and
 * particle group. It releases the children while counting them by kind, then unloads the sound and
 * the atlas pack; release only drops the children and the sound.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.audio.SoundManager;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;

public final class LevelEffectGroup extends ActorGroup {

   private TextureAtlas atlas;
   private int levelIndex;
   private StageData levelData;
   private BlendGroup particleGroup;
   /**
    * Set by unloadLevel to how many group, map object and tile children it took down.
    */
   int groupCount;
   int flyCount;
   int spriteCount;
   private String soundName;


   public static void preload() {}

   // Moves from fromX to toX over the duration, then snaps back to fromX, forever.
   private static Action createPingPongAction(float fromX, float toX, float y, float duration) {
      // The actor glides to fromX over the duration, then jumps to toX in zero time; a repeat
      // count of -1 means the loop never ends.
      return Actions.repeat(-1, Actions.sequence(new Action[]{Actions.moveTo(fromX, y, duration), Actions.moveTo(toX, y, 0.0F)}));
   }

   @Override
   public final void release() {
      this.clearChildren();
      if(this.soundName != null) {
         SoundManager.unload(this.soundName);
         this.soundName = null;
      }

   }

   public final void loadLevel(int index) {
      this.levelIndex = index;
      this.levelData = (StageData)GameData.stages.get(index);
      this.particleGroup = new BlendGroup();
      this.atlas = AssetLoader.loadAtlas(this.levelData.name);

      for(int entry = 0; entry < this.levelData.entries.length; ++entry) {
         // typeId picks the actor kind, width is the step between copies, height the number of
         // copies, scaleX the loop time, and scaleY and rotation the first copy's position.
         int blend = this.levelData.entries[entry].typeId;
         int x = this.levelData.entries[entry].width;
         int y = this.levelData.entries[entry].height;
         float duration = this.levelData.entries[entry].scaleX;
         float startX = this.levelData.entries[entry].scaleY;
         float startY = this.levelData.entries[entry].rotation;
         String assetName = this.levelData.entries[entry].caption;
         switch(blend) {
         case 0:
            for(int i = 0; i < y; ++i) {
               // Copy i starts at startX - i*step and glides one step right before jumping back:
               // with startX 0 and step 100, copy 1 moves from -100 to 0, then back to -100.
               PooledEffect tile = PooledEffect.obtain(this.atlas.findRegion(assetName), startX - (float)(i * x), startY, null, 0);
               tile.addAction(createPingPongAction(startX - (float)(i * x) + (float)x, startX - (float)(i * x), startY, duration));
               this.addActor(tile);
            }
            break;
         case 1:
            // The label names both the sound and each map object's set; a later type 1 entry
            // replaces the stored sound name.
            this.soundName = this.levelData.label;
            SoundManager.load(this.soundName);

            for(int i = 0; i < y; ++i) {
               MapObject object = MapObject.createWithBounds(this.levelData.label, assetName, startX - (float)(i * x), startY, null, -1);
               object.addAction(createPingPongAction(startX - (float)(i * x) + (float)x, startX - (float)(i * x), startY, duration));
               this.addActor(object);
            }
            break;
         case 2:
            // Particle entries are skipped entirely while the player is muted.
            if(!GameData.player.isMuted()) {
               if(x != 0) {
                  // Slides the whole particle group rather than each effect; with a step of 0 the
                  // group stays still.
                  Action scrollAction = createPingPongAction((float)x, 0.0F, 0.0F, duration);
                  this.particleGroup.addAction(scrollAction);
               }

               for(int i = 0; i < y; ++i) {
                  // Each copy gets its own looped effect from the entry's ".px" file in
                  // "particle.pack", spawned into the shared group.
                  EffectFactory effect = new EffectFactory(assetName + ".px", "particle.pack", 5, 20);
                  effect.setLooped(true);
                  effect.start();
                  effect.spawn(startX - (float)(i * x), startY, this.particleGroup);
               }

               this.addActor(this.particleGroup);
            }
         }
      }

   }

   public final int getLevelIndex() {
      return this.levelIndex;
   }

   public final void unloadLevel() {
      // The counters restart at 0 on each unload.
      this.spriteCount = 0;
      this.flyCount = 0;
      this.groupCount = 0;
      SnapshotArray children = this.getChildren();

      // each release/remove takes the child out of the list, so the index steps back
      for(int i = 0; i < children.size; ++i) {
         // Classes are compared exactly, so subclasses of these types are skipped here and only go
         // with clearChildren below.
         if(((Actor)children.get(i)).getClass() == PooledEffect.class) {
            ((PooledEffect)children.get(i)).release();
            --i;
            ++this.spriteCount;
         } else if(((Actor)children.get(i)).getClass() == MapObject.class) {
            ((MapObject)children.get(i)).release();
            --i;
            ++this.flyCount;
         } else if(((Actor)children.get(i)).getClass() == ActorGroup.class) {
            ActorGroup group = (ActorGroup)children.get(i);
            group.clear();
            group.remove();
            --i;
            ++this.groupCount;
         }
      }

      // The effects sit in particleGroup rather than among this group's direct children, so they
      // are released separately.
      for(int i = 0; i < this.particleGroup.getChildren().size; ++i) {
         ((EffectActor)this.particleGroup.getChildren().get(i)).release();
      }

      this.particleGroup.clear();
      this.particleGroup.remove();
      this.clearActions();
      this.clear();
      this.remove();
      this.clearChildren();
      if(this.soundName != null) {
         SoundManager.unload(this.soundName);
         this.soundName = null;
      }

      // The pack is unloaded under the same stage name the atlas was loaded with.
      AssetLoader.unloadPack(this.levelData.name);
   }
}
