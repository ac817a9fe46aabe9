/*
 * Static description of one monster kind. MonsterState reads it to copy the name, title and two
 * base stats, to pick a skill list, and to read per-level stats from statTable.
 */
package com.pridanor.girlsfighting.battle;

public final class MonsterData
{
    private String name;
    private int typeId;
    private String label;
    private int baseStatB;
    private int baseStatA;
    private int levelCount;
    private int maxLevel;
    /**
     * Indexed by level minus one. MonsterState.setLevel reads columns 1 through 9 of a row and
     * never column 0.
     */
    private float[][] statTable;
    private boolean frames;
    private boolean imageName;
    private int[] listA;
    private int[] listB;
    private int[] listC;
    private int[] listD;
    private int[] listE;
    private String title;
    
    public MonsterData(final String name, final int typeId, final String label, final int baseStatB, final int baseStatA, final int levelCount, final int maxLevel, final float[][] statTable, final boolean frames, final boolean imageName, final int[] listA, final int[] listB, final int[] listC, final int[] listD, final int[] listE, final String title) {
        this.name = name;
        this.title = title;
        this.typeId = typeId;
        this.label = label;
        this.baseStatB = baseStatB;
        this.baseStatA = baseStatA;
        this.levelCount = levelCount;
        this.maxLevel = maxLevel;
        this.statTable = statTable;
        this.frames = frames;
        this.imageName = imageName;
        this.listA = listA;
        this.listB = listB;
        this.listC = listC;
        this.listD = listD;
        this.listE = listE;
    }
    
    /**
     * Each list getter hands out the stored array itself, so changes made by a caller show up in
     * this object.
     */
    public final int[] getListA() {
        return this.listA;
    }
    
    public final int[] getListB() {
        return this.listB;
    }
    
    public final int[] getListC() {
        return this.listC;
    }
    
    public final int[] getListD() {
        return this.listD;
    }
    
    public final int[] getListE() {
        return this.listE;
    }
    
    public final String getName() {
        return this.name;
    }
    
    /**
     * Returns the constructor's baseStatB argument. MonsterState stores it in its own baseStatA.
     */
    public final int getLevelCount() {
        return this.baseStatB;
    }
    
    /**
     * Returns the constructor's baseStatA argument. MonsterState stores it in its own baseStatB.
     */
    public final int getMaxLevel() {
        return this.baseStatA;
    }
    
    /**
     * Returns statTable, the per-level rows that MonsterState.setLevel reads.
     */
    public final float[][] getFrames() {
        return this.statTable;
    }
    
    /**
     * Built from the name each call: "slime" gives "slimeImg". String.valueOf turns a null name
     * into "nullImg".
     */
    public final String getImageName() {
        return String.valueOf(this.name) + "Img";
    }
    
    public final String getTitle() {
        return this.title;
    }
}
