/*
 * Holds one mount's settings at a chosen level. The constructor looks the mount up in
 * GameData.PetRegistry by id and copies its fixed fields once. setLevel then reads the matching
 * row of the mount's level table, and can be called again to switch levels without another lookup.
 * The getters return these copies, several under names unlike their fields.
 */
package com.pridanor.girlsfighting.battle;

public final class LevelConfig {

   private String description;
   private int skillId;
   private int stageIndex;
   private int cooldown;
   private int range;
   private float speed;
   private int count;
   private float delay;
   private float scale;
   private float radius;
   private int type;
   private int priority;
   private MountConfig config;
   private String displayName;
   private int cost;
   private int maxHp;
   private int rarity;
   private int element;
   private boolean enabled;
   private boolean unlocked;


   /**
    * The registry entry is cast to MountConfig, so an id mapped to another type fails here;
    * setLevel runs last because it reads config.
    */
   public LevelConfig(int id, int level) {
      this.skillId = id;
      this.config = (MountConfig)GameData.PetRegistry.get(id);
      this.displayName = this.config.getName();
      this.description = this.config.getDescription();
      this.cost = this.config.getCost();
      this.maxHp = this.config.getMaxHp();
      this.rarity = this.config.getRarity();
      this.element = this.config.getElement();
      this.enabled = this.config.isEnabled();
      this.unlocked = this.config.isUnlocked();
      this.setLevel(level);
   }

   public final String getName() {
      return this.displayName;
   }

   // stage indices start at 1
   public final void setLevel(int stageIndex) {
      this.stageIndex = stageIndex;
      // Level n reads row n-1, columns 1 to 9 in order, and column 0 is not read. A level below 1
      // or past the row count throws ArrayIndexOutOfBoundsException, and the int casts truncate,
      // so 2.9 becomes 2.
      this.cooldown = (int)this.config.getLevels()[stageIndex - 1][1];
      this.range = (int)this.config.getLevels()[stageIndex - 1][2];
      this.speed = this.config.getLevels()[stageIndex - 1][3];
      this.count = (int)this.config.getLevels()[stageIndex - 1][4];
      this.delay = this.config.getLevels()[stageIndex - 1][5];
      this.scale = this.config.getLevels()[stageIndex - 1][6];
      this.radius = this.config.getLevels()[stageIndex - 1][7];
      this.type = (int)this.config.getLevels()[stageIndex - 1][8];
      this.priority = (int)this.config.getLevels()[stageIndex - 1][9];
   }

   public final int getMountIndex() {
      return this.skillId;
   }

   /**
    * The number of levels of the mount's table, so getLevels()[getMaxLevel() - 1] is the top row.
    */
   public final int getMaxLevel() {
      return this.config.getMaxLevel();
   }

   public final int getCost() {
      return this.cost;
   }

   /**
    * Returns the copied maxHp value.
    */
   public final int getScore() {
      return this.maxHp;
   }

   public final int getElement() {
      return this.element;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final boolean isUnlocked() {
      return this.unlocked;
   }

   public final int getLevel() {
      return this.stageIndex;
   }

   public final int getRarity() {
      return this.rarity;
   }

   public final int getCooldown() {
      return this.cooldown;
   }

   public final int getRange() {
      return this.range;
   }

   /**
    * The five stat getters return columns 3 to 7 of the current level row, in order.
    */
   public final float getFirstStat() {
      return this.speed;
   }

   public final int getSecondStat() {
      return this.count;
   }

   public final float getThirdStat() {
      return this.delay;
   }

   public final float getFourthStat() {
      return this.scale;
   }

   public final float getFifthStat() {
      return this.radius;
   }

   /**
    * Returns column 8 of the current row; getUpgradeCost returns column 9.
    */
   public final int getCurrencyType() {
      return this.type;
   }

   public final int getUpgradeCost() {
      return this.priority;
   }

   public final String getDescription() {
      return this.description;
   }
}
