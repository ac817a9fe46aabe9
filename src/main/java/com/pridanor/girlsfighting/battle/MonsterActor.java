/*
 * Drives one battle character and reads and writes the static battle state in BattleStage and
 * GameData. Each constructor except the unshadowed one adds an endless update action that runs a
 * TickRunnable. followGround keeps the actor on ground tiles or starts jump actions, and
 * moveForward walks it right to a limit. checkPickups collects coins and fly items under its hit
 * box, and act keeps the shadow on the tile beneath. Bosses and special monsters also run timed
 * spawn cycles. setHitBox must be called before anything uses hitBox: pickups, ground following or
 * the debug draw.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.actor.FinishListener;
import com.pridanor.girlsfighting.engine.actor.ActorBase;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.core.DebugDraw;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.popup.BattleStage;
import com.pridanor.girlsfighting.popup.GameContext;
import com.pridanor.girlsfighting.popup.StageData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.SnapshotArray;

public class MonsterActor extends ActorBase {

   public ImageActor shadow;
   boolean isBoss = false;
   /**
    * isBoss and frozen both turn off pickups. frozen also stops forward walking, and stops ground
    * following unless the battle is running.
    */
   boolean frozen = false;
   float[] hitBox;
   Action jumpUpAction;
   Action jumpDownAction;
   Action moveLoopAction;
   /**
    * Set by MonsterCallback when the finish callback fires, and cleared each time playAnimation
    * starts a new animation.
    */
   boolean needsRefresh;
   FinishListener callback = new MonsterCallback(this);
   boolean escapeStarted = false;
   public static float baseSpeed;
   EffectFactory particleEffect;
   EffectActor effectAbove;
   EffectActor effectBelow;
   int monsterType;
   private int currentHp;
   private int maxHp;
   boolean isSpecial;
   private int levelKey;
   String skillName;
   /**
    * When true, act resets the animation to frame 0 before every update.
    */
   private boolean needsReset = false;


   /**
    * Gets a shadow because monsterType is still 0 when createShadow runs; frozen keeps pickups and
    * forward walking off.
    */
   public MonsterActor(String animation, String state) {
      super(animation, state, (byte)0);
      this.createShadow();
      this.monsterType = 0;
      this.addAction(Actions.repeat(-1, this.createUpdateAction()));
      this.frozen = true;
   }

   /**
    * The key picks a skill name and the HP from the two switches; any other key leaves skillName
    * null and both HP values at 0.
    */
   public MonsterActor(String animation, String state, int key) {
      super(animation, state, (byte)0);
      this.monsterType = ((PetInfo)GameData.pets.get(key)).getTypeId();
      this.createShadow();
      this.addAction(Actions.repeat(-1, this.createUpdateAction()));
      this.levelKey = key;
      switch(this.levelKey) {
      case 0:
         this.skillName = "bossskill01";
         break;
      case 6:
         this.skillName = "bossskill02";
         break;
      case 12:
         this.skillName = "bossskill03";
         break;
      case 18:
         this.skillName = "bossskill04";
         break;
      case 24:
         this.skillName = "bossskill05";
         break;
      case 30:
         this.skillName = "bossskill06";
         break;
      case 36:
         this.skillName = "bossskill07";
         break;
      case 42:
         this.skillName = "bossskill08";
         break;
      case 48:
         this.skillName = "bossskill04";
         break;
      case 51:
         this.skillName = "bossskill07";
      }

      this.particleEffect = BattleStage.bossSkillEffect;
      // Endless boss cycle: Timing.random(0.5, 2), the item spawn listener, Timing.random(2, 3),
      // the effect replace listener, a fixed 0.5 second delay, then the object spawn listener.
      this.addAction(Actions.repeat(-1, Actions.sequence(new Action[]{Timing.random(0.5F, 2.0F), ActionFactory.create(new ItemSpawnListener(this)), Timing.random(2.0F, 3.0F), ActionFactory.create(new ReplaceEffectListener(this)), Actions.delay(0.5F), ActionFactory.create(new SpawnObjectListener(this))})));
      this.isBoss = true;
      switch(key) {
      case 0:
         this.currentHp = 70;
         this.maxHp = 70;
         break;
      case 6:
         this.currentHp = 50;
         this.maxHp = 50;
         break;
      case 12:
         this.currentHp = 80;
         this.maxHp = 80;
         break;
      case 18:
         this.currentHp = 100;
         this.maxHp = 100;
         break;
      case 24:
         this.currentHp = 100;
         this.maxHp = 100;
         break;
      case 30:
         this.currentHp = 130;
         this.maxHp = 130;
         break;
      case 36:
         this.currentHp = 145;
         this.maxHp = 145;
         break;
      case 42:
         this.currentHp = 150;
         this.maxHp = 150;
         break;
      case 48:
         this.currentHp = 155;
         this.maxHp = 155;
         break;
      case 51:
         this.currentHp = 160;
         this.maxHp = 160;
      }

   }

   /**
    * marker only selects this overload. isSpecial turns off pickups and moves the walk limit to
    * 720, and the cycle alternates Timing.random(3, 6) with the rare spawn listener.
    */
   public MonsterActor(String animation, String state, int key, byte marker) {
      super(animation, state, (byte)0);
      this.monsterType = ((PetInfo)GameData.pets.get(key)).getTypeId();
      this.createShadow();
      this.addAction(Actions.repeat(-1, this.createUpdateAction()));
      this.isSpecial = true;
      this.addAction(Actions.repeat(-1, Actions.sequence(new Action[]{Timing.random(3.0F, 6.0F), ActionFactory.create(new RareItemSpawnListener(this))})));
   }

   /**
    * With false there is no shadow, no update action, and monsterType stays 0; with true the type
    * comes from the player's selected pet.
    */
   public MonsterActor(String animation, String state, boolean withShadow) {
      super(animation, state, (byte)0);
      if(withShadow) {
         this.monsterType = ((PetInfo)GameData.pets.get(GameData.player.getSelectedPet())).getTypeId();
         this.createShadow();
         this.addAction(Actions.repeat(-1, this.createUpdateAction()));
      }

   }

   private Action createStateAction(String state, byte mode) {
      return ActionFactory.create(new StateApplyListener(this, state, mode));
   }

   private void setHitBoxValues(float x, float y, float width, float height) {
      this.hitBox = new float[]{x, y, width, height};
   }

   // picks up coins (type 9) and fly items (type 11) touched by the hit box
   final void checkPickups(ActorGroup group, float offset) {
      // Skipped for special, frozen or boss actors, for a null group, and while Pickups reports
      // suspended.
      if(!this.isSpecial && !this.frozen && !this.isBoss && group != null && !Pickups.isSuspended()) {
         float left = this.getX() + this.hitBox[0];
         float y = this.getY();
         float boxY = this.hitBox[1];
         float boxWidth = this.hitBox[2];
         float boxHeight = this.hitBox[3];
         // the box is shrunk by 2 at the top and the bottom
         float top = y + boxY + 2.0F;
         float height = boxHeight - 4.0F;
         SnapshotArray children = group.getChildren();

         for(int i = 0; i < children.size; ++i) {
            if(((Actor)children.get(i)).getClass() == MapObject.class) {
               MapObject item = (MapObject)children.get(i);
               switch(item.getType()) {
               case 9:
                  // The given offset is added to each item's x before the overlap test; coins
                  // already consumed are ignored.
                  if(RandomUtil.overlaps(left, top, boxWidth, height, item.getX() + offset + item.getBound(0), item.getY() + item.getBound(1), item.getBound(2), item.getBound(3)) && !item.isConsumed()) {
                     float itemX = item.getX();
                     float effectOffset = BattleStage.coinEffectOffsetX;
                     float itemY = item.getY();
                     if(!GameData.player.isMuted()) {
                        BattleStage.coinEffect.spawn(itemX + offset + effectOffset, itemY, BattleStage.effectGroup);
                     }

                     // i is stepped back after release so the next child is not skipped once the
                     // coin leaves the list.
                     Pickups.collect(item, offset);
                     recordQuestProgress(3);
                     ++BattleStage.coinCount;
                     item.release();
                     --i;
                     // coinCount counts every coin, runCoinCount only those taken in run mode 0.
                     if(BattleStage.runMode == 0) {
                        ++BattleStage.runCoinCount;
                     }
                  }
                  break;
               case 10:
                  break;
               case 11:
                  // Fly items also need the battle not to be stopped. Each matching name applies
                  // its own effect, and flyitem1 adds 1.5 to flyBuffTime on top of starting buff
                  // 0.
                  if(RandomUtil.overlaps(left, top, boxWidth, height, item.getX() + offset + item.getBound(0), item.getY() + item.getBound(1), item.getBound(2), item.getBound(3)) && !BattleStage.stopped && !item.isConsumed()) {
                     recordQuestProgress(9);
                     BattleStage.onItemCollected(1, item);
                     if(item.getName().equals("flyitem1")) {
                        BattleStage.startFlyBuff(0);
                        BattleStage.flyBuffTime += 1.5F;
                     }

                     if(item.getName().equals("flyitem2")) {
                        BattleStage.startFlyBuff(1);
                     }

                     if(item.getName().equals("flyitem3")) {
                        BattleStage.applyFlyItem3();
                     }

                     if(item.getName().equals("flyitem4")) {
                        BattleStage.applyFlyItem4();
                     }

                     if(item.getName().equals("flyitem5")) {
                        BattleStage.applyFlyItem5();
                     }

                     if(item.getName().equals("flyitem6")) {
                        BattleStage.applyFlyItem6();
                     }

                     if(item.getName().equals("flyitem7")) {
                        BattleStage.triggerBonus(0, false);
                     }

                     // Only one pickup effect is kept: the old one is released before a new one
                     // spawns at the item slot's centre, bounds x + width/2 and y + height/2.
                     if(BattleStage.pickupEffectActor != null) {
                        BattleStage.pickupEffectActor.release();
                     }

                     BattleStage.pickupEffectActor = BattleStage.pickupEffect.spawn(BattleStage.itemSlot.getBounds()[0] + BattleStage.itemSlot.getBounds()[2] / 2.0F, BattleStage.itemSlot.getBounds()[1] + BattleStage.itemSlot.getBounds()[3] / 2.0F, BattleStage.hudGroup);
                     item.release();
                     --i;
                  }
                  break;
               default:
                  break;
               }
            }
         }
      }

   }

   // keeps the actor on the ground tiles, or lets it jump when there is none below
   final void followGround() {
      // Runs while the battle is running, or at any time for an unfrozen actor. Every child of
      // layer 0 is cast to PooledEffect, so that layer must hold only those.
      if(BattleStage.running || !this.frozen) {
         SnapshotArray children = BattleStage.worldGroup.getLayer(0).getChildren();

         for(int i = 0; i < children.size; ++i) {
            PooledEffect tile = (PooledEffect)children.get(i);
            // Only tile types 0 and 8 count as ground; the first ground tile whose span overlaps
            // the hit box, edges included, decides.
            switch(tile.getType()) {
            case 0:
            case 8:
               {
                  float left = tile.getX() + BattleStage.worldGroup.getX();
                  float tileY = tile.getY();
                  float width = tile.getBound(2);
                  if(this.getX() + this.hitBox[0] + this.hitBox[2] >= left && this.getX() + this.hitBox[0] <= width + left) {
                     // The actor's name is compared with state names; an overlapping tile in any
                     // other state does not end the scan.
                     if(this.getName().equals("move")) {
                        this.setY(tileY);
                        return;
                     }

                     if(this.getName().equals("jump_up")) {
                        this.removeJumpActions();
                        // Over ground while rising, the actor switches to falling, with y changing
                        // by +480 over 0.54 s against -180 for the rise.
                        this.jumpDownAction = Actions.sequence(this.createStateAction("jump_down", (byte)0), Actions.moveBy(0.0F, 480.0F, 0.54F, Interpolation.sineIn));
                        this.addAction(this.jumpDownAction);
                        return;
                     }

                     if(this.getName().equals("jump_down")) {
                        // Landing happens only once y passes the tile's y; until then the fall
                        // keeps running.
                        if(this.getY() > tileY) {
                           this.removeJumpActions();
                           this.playAnimation(this.getCharacterId(), "move", (byte)2, false);
                           this.setY(tileY);
                        }

                        return;
                     }
                  }
                  break;
               }
            default:
               break;
            }
         }

         // When no ground tile decided, a walking or falling actor starts a new rise; a rising one
         // keeps its current jump.
         if(!this.getName().equals("move") && !this.getName().equals("jump_down")) {
            return;
         }

         this.removeJumpActions();
         this.jumpUpAction = Actions.sequence(this.createStateAction("jump_up", (byte)0), Actions.moveBy(0.0F, -180.0F, 0.5F, Interpolation.sineOut));
         this.addAction(this.jumpUpAction);
      }

   }

   static void recordQuestProgress(int eventType) {
      // columnCount counts fly items in stage type 10 and coins in stage type 22.
      if(eventType == 9 && ((StageData)GameData.stages.get(Integer.valueOf(GameData.player.getCurrentStage()))).stageType == 10) {
         ++BattleStage.columnCount;
      }

      if(eventType == 3 && ((StageData)GameData.stages.get(Integer.valueOf(GameData.player.getCurrentStage()))).stageType == 22) {
         ++BattleStage.columnCount;
      }

      // Outside map type 2, an event matching the level's target type advances bossPhase and shows
      // it on aimTarget. A coin in a type 22 stage whose target is 3 thus raises both counters.
      if(GameContext.mapType != 2 && BattleStage.currentLevel2.targetType == eventType) {
         ++BattleStage.bossPhase;
         BattleStage.aimTarget.setValue(BattleStage.bossPhase);
      }

   }

   // moves to a fixed spot once, then bobs up and down forever
   final void startEscape() {
      // escapeStarted makes later calls do nothing, so the actions are only added once.
      if(!this.escapeStarted) {
         this.escapeStarted = true;
         MoveToAction toNormalSpot = Actions.moveTo(485.0F, 217.0F, 1.0F);
         MoveToAction toBossSpot = Actions.moveTo(670.0F, 267.0F, 1.0F);
         MoveByAction rise = Actions.moveBy(0.0F, 50.0F, 0.5F, Interpolation.sineOut);
         MoveByAction riseBack = Actions.moveBy(0.0F, -50.0F, 0.5F, Interpolation.sineIn);
         MoveByAction sink = Actions.moveBy(0.0F, -50.0F, 0.5F, Interpolation.sineOut);
         MoveByAction sinkBack = Actions.moveBy(0.0F, 50.0F, 0.5F, Interpolation.sineIn);
         // Each bob cycle lasts 2 seconds and ends where it began; the boss version starts with
         // the downward half.
         RepeatAction bob = Actions.repeat(-1, Actions.sequence(rise, riseBack, sink, sinkBack));
         RepeatAction bossBob = Actions.repeat(-1, Actions.sequence(sink, sinkBack, rise, riseBack));
         if(this.isBoss) {
            this.addAction(Actions.sequence(toBossSpot, bossBob));
         } else {
            this.addAction(Actions.sequence(toNormalSpot, bob));
         }
      }

   }

   // walks right until the resting x position is reached
   final void moveForward() {
      if(!BattleStage.stopped && !this.frozen) {
         float limitX;
         if(!this.isBoss && !this.isSpecial) {
            limitX = 535.0F;
         } else {
            limitX = 720.0F;
         }

         // A new walk loop is made only when none is attached, since a finished or removed action
         // has no actor. Each act moves by min(scrollSpeed, 8), so a scrollSpeed of 12 walks 8
         // pixels per frame.
         if(this.getX() < limitX && (this.moveLoopAction == null || this.moveLoopAction.getActor() == null)) {
            this.moveLoopAction = Actions.sequence(this.createStateAction("move", (byte)2), Actions.repeat(-1, Actions.moveBy(Math.min(BattleStage.scrollSpeed, 8.0F), 0.0F, 0.0F)));
            this.addAction(this.moveLoopAction);
         }

         // Passing the limit clamps x to it and stops the loop; sitting exactly at the limit does
         // neither.
         if(this.getX() > limitX) {
            this.setX(limitX);
            this.removeAction(this.moveLoopAction);
         }
      }

   }

   @Override
   public final void playAnimation(String animation, String state, byte mode, boolean flag) {
      // Asking for the animation and state already playing does nothing, so the animation does not
      // restart and needsRefresh is kept.
      if(!this.getCharacterId().equals(animation) || !this.getName().equals(state)) {
         super.playAnimation(animation, state, mode, flag);
         this.setFinishCallback(this.callback);
         this.needsRefresh = false;
      }

   }

   public final void setHitBox(float[] box) {
      // A null box covers the whole actor from its origin, using its size at the time of the call.
      if(box == null) {
         this.setHitBoxValues(0.0F, 0.0F, this.getWidth(), this.getHeight());
      } else {
         this.setHitBoxValues(box[0], box[1], box[2], box[3]);
      }

   }

   @Override
   public void act(float delta) {
      if(this.needsReset) {
         this.setFrame(0);
      }

      super.act(delta);
      // effectBelow follows the actor's x, one actor height below its y.
      if(this.effectBelow != null) {
         this.effectBelow.setPosition(this.getX(), this.getY() - this.getHeight());
      }

      MapLayerBuilder world;
      if((world = BattleStage.worldGroup) != null && this.shadow != null) {
         this.shadow.setX(this.getX());
         SnapshotArray children = world.getLayer(0).getChildren();

         // the shadow sits on the tile below, or is hidden off screen
         for(int i = 0; i < children.size; ++i) {
            PooledEffect tile = (PooledEffect)children.get(i);
            float left = tile.getX() + world.getX();
            float width = tile.getBound(2);
            // The shadow x must lie strictly inside a tile span, unlike the closed test in
            // followGround. Example: a tile at 300 in a world shifted by -100, width 128, holds
            // any shadow x between 200 and 328.
            if(this.shadow.getX() > left && this.shadow.getX() < left + width) {
               this.shadow.setY(tile.getY());
               return;
            }
         }

         this.shadow.setY(-100.0F);
      }

   }

   public final void setCurrentHp(int currentHp) {
      this.currentHp = currentHp;
   }

   public final int getMaxHp() {
      return this.maxHp;
   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
      // In debug mode the hit box is outlined in green over the actor.
      if(GameMain.debugMode) {
         Color color = Color.GREEN;
         float x = this.getX();
         DebugDraw.rect(batch, color, x + this.hitBox[0], this.getY() + this.hitBox[1], this.hitBox[2], this.hitBox[3]);
      }

   }

   public final int getCurrentHp() {
      return this.currentHp;
   }

   public final void destroy() {
      // effectBelow is released and nulled, and the shadow leaves its layer before the actor
      // removes itself.
      if(this.effectBelow != null) {
         this.effectBelow.release();
         this.effectBelow = null;
      }

      if(this.shadow != null) {
         this.shadow.clear();
         this.shadow.remove();
      }
      this.clear();
      this.remove();
   }

   private void createShadow() {
      // Type 1 actors get no shadow; the rest get region "068" from BattleStage.atlas2, with its
      // origin centred, on the sprite layer.
      if(this.monsterType != 1) {
         this.shadow = new ImageActor(BattleStage.atlas2.findRegion("068"), this.getX(), this.getY(), 4, (byte)0);
         this.shadow.setOrigin(this.shadow.getWidth() / 2.0F, this.shadow.getHeight() / 2.0F);
         LayerManager.addToLayer(Layer.sprite, this.shadow);
      }

   }

   final void removeJumpActions() {
      // Both jump actions are removed, so a rise and a fall never run together.
      this.removeAction(this.jumpDownAction);
      this.removeAction(this.jumpUpAction);
   }

   private Action createUpdateAction() {
      // Runs TickRunnable once per execution; the constructors wrap it in an endless repeat.
      return Actions.run(new TickRunnable(this));
   }

}
