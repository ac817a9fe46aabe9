/*
 * Live stats for one monster at one level. The constructor fetches MonsterData by id, copies name,
 * title and base stats, loads one skill list chosen by n, and fills the level stats via setLevel.
 * Calling setLevel later overwrites all level-derived fields from the same table.
 */
package com.pridanor.girlsfighting.battle;

public final class MonsterState extends CombatUnit
{
    private int id;
    private MonsterData data;
    private int level;
    private String name;
    private String title;
    private int baseStatA;
    private int baseStatB;
    private int hp;
    private int power;
    private float speed;
    private int cooldown;
    private float range;
    private float scale;
    private float delay;
    private int offsetX;
    private int offsetY;
    
    public MonsterState(final int id, final int level, final int n) {
        this.id = id;
        // The registry entry must be a MonsterData, or the cast throws ClassCastException.
        this.data = (MonsterData)GameData.RoleRegistry.get(id);
        this.name = this.data.getName();
        this.title = this.data.getTitle();
        // The names cross here: this baseStatA takes getLevelCount(), which returns MonsterData's
        // baseStatB. baseStatB below takes getMaxLevel(), which returns MonsterData's baseStatA.
        this.baseStatA = this.data.getLevelCount();
        this.baseStatB = this.data.getMaxLevel();
        // n picks the skill list: 0 is B, 1 is C, 2 is D and 3 is E. Any other value adds no
        // skills. List A is never used here.
        switch (n) {
            case 0: {
                for (int i = 0; i < this.data.getListB().length; ++i) {
                    this.addSkill(this.data.getListB()[i]);
                }
                break;
            }
            case 1: {
                for (int j = 0; j < this.data.getListC().length; ++j) {
                    this.addSkill(this.data.getListC()[j]);
                }
                break;
            }
            case 2: {
                for (int k = 0; k < this.data.getListD().length; ++k) {
                    this.addSkill(this.data.getListD()[k]);
                }
                break;
            }
            case 3: {
                for (int l = 0; l < this.data.getListE().length; ++l) {
                    this.addSkill(this.data.getListE()[l]);
                }
                break;
            }
        }
        // Runs after the skills are added, so the level stats come last.
        this.setLevel(level);
    }
    
    public final int getBaseStatA() {
        return this.baseStatA;
    }
    
    public final int getBaseStatB() {
        return this.baseStatB;
    }
    
    public final int getLevel() {
        return this.level;
    }
    
    public final int getHp() {
        return this.hp;
    }
    
    public final int getPower() {
        return this.power;
    }
    
    public final float getSpeed() {
        return this.speed;
    }
    
    public final int getCooldown() {
        return this.cooldown;
    }
    
    public final float getRange() {
        return this.range;
    }
    
    public final float getScale() {
        return this.scale;
    }
    
    public final float getDelay() {
        return this.delay;
    }
    
    public final int getOffsetX() {
        return this.offsetX;
    }
    
    public final int getOffsetY() {
        return this.offsetY;
    }
    
    public final String getTitle() {
        return this.title;
    }
    
    /**
     * level is 1-based and picks row level minus one. Level 0, or a level above the row count,
     * throws ArrayIndexOutOfBoundsException.
     */
    public final void setLevel(final int level) {
        this.level = level;
        // Integer fields are cut toward zero by the cast, so 12.7 gives hp 12. The float fields
        // keep the table value as is.
        this.hp = (int)this.data.getFrames()[level - 1][1];
        this.power = (int)this.data.getFrames()[level - 1][2];
        this.speed = this.data.getFrames()[level - 1][3];
        this.cooldown = (int)this.data.getFrames()[level - 1][4];
        this.range = this.data.getFrames()[level - 1][5];
        this.scale = this.data.getFrames()[level - 1][6];
        this.delay = this.data.getFrames()[level - 1][7];
        this.offsetX = (int)this.data.getFrames()[level - 1][8];
        this.offsetY = (int)this.data.getFrames()[level - 1][9];
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final int getId() {
        return this.id;
    }
}
