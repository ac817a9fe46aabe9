/*
 * Builds a side-scrolling map out of wave data and keeps it filled as the stage scrolls. loadMap
 * sorts every wave entry by its item category into one list per kind and stores each entry's
 * cumulative wave offset. update is then called again and again: it steps a phase counter every
 * 100 units of scroll, uses the phase to pick which layer or kind of object to recycle once it is
 * off screen, and spawns entries whose world x has entered the look-ahead window. counters holds
 * the next unspawned index for each list, and worldX, worldY, itemName and the limit fields are
 * shared scratch values that computeX and readItem fill before each spawn.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;
import com.pridanor.girlsfighting.battle.popup.GameConfig;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.ArrayList;

/**
 * 地图生成器， 用于加载，清除，和更新地图物体
 */
public final class MapLayerBuilder extends ActorGroup {
    /**
     * Set once the finish flag has been moved onto a ground piece; from then on update spawns
     * nothing past the back items.
     */
    private boolean flagPlaced;
    /**
     * Guards the near-best-score marker so it is created at most once per builder.
     */
    private boolean bestMarkShown;
    /**
     * The marker and icon created with the best-score post are kept here for the getters, with
     * their origins centred.
     */
    private PooledEffect bestMark;
    private PooledEffect bestIcon;
    /**
     * Each gift flag is set the first time its score threshold is reached inside the time window,
     * so each gift appears at most once.
     */
    private boolean gift1Shown;
    private boolean gift2Shown;
    private boolean gift3Shown;
    /**
     * Only the most recently created gift box is kept; a later gift replaces the reference to an
     * earlier one.
     */
    private PooledEffect giftBox;
    /**
     * Created with the finish effect and later snapped onto the first suitable ground piece to its
     * right.
     */
    private MapObject flag;
    /**
     * Appended as objectStyle + 1 to styled object names; a theme change cycles it through 0 to 3
     * outside level mode.
     */
    private int objectStyle;
    private String enemyName;
    /**
     * Appended to items named "enemy"; a theme change cycles it from 1 up to 8 and back to 1.
     */
    private int enemyStyle;
    /**
     * Appended to enemy-category items not named "enemy"; a theme change cycles it from 1 up to 5
     * and back to 1.
     */
    private int obstacleStyle;
    /**
     * Tag given to every part of one spawned group; it is reset before use once it reaches 100, so
     * tags stay within 0 to 99.
     */
    private int groupCounter;
    /**
     * Chooses the atlas name suffix for ground and decor pieces: 0 adds none, 1 to 4 add a to d.
     */
    private int groundStyle;
    private String groundName;
    private String decorName;
    /**
     * Scratch id of the entry most recently read by readItem.
     */
    private int itemId;
    // 世界x
    private float worldX;
    // 世界y
    private float worldY;
    /**
     * Scratch atlas or group name of the current item, filled by readItem.
     */
    private String itemName;
    // 限制X
    private int limitX;
    // 限制Y
    private int limitY;
    // 限制右边X
    private int limitRight;
    // 限制底部Y
    private int limitBottom;
    /**
     * Item offsets that most spawners add to the world position after readItem; ground, decor and
     * back pieces do not use them.
     */
    private int offsetX;
    private int offsetY;
    // 计数器
    private int[] counters;
    /**
     * Finish effect spawned near the end of a level; only its scale and transform are set here.
     */
    private EffectActor finishEffect;
    // 阶段，每滚动100切换一次，0表示刚开始
    private int phase;
    /**
     * Scroll x at which the phase last stepped; the next step needs at least 100 more.
     */
    private float lastScrollX;
    /**
     * One-shot signal from the phase step; whichever recycling pass matches the new phase clears
     * it.
     */
    private boolean phaseChanged;
    /**
     * The three layers handed out by getLayer as indices 0, 1 and 2.
     */
    private ActorGroup groundLayer;
    private ActorGroup objectLayer;
    private ActorGroup backLayer;
    // 计数器个数
    private final int counterCount;
    // 屏幕的宽
    private final int screenWidth;
    /**
     * Entry lists filled by loadMap in wave order, one per item category; each is read forward
     * from its counters slot.
     */
    private ArrayList groundItems;
    private ArrayList decorItems;
    private ArrayList groupItems;
    private ArrayList enemyItems;
    private ArrayList obstacleItems;
    private ArrayList styledItems;
    private ArrayList trailItems;
    private ArrayList propItems;
    private ArrayList backItems;
    private ArrayList medalItems;
    private ArrayList platformItems;
    private ArrayList barrierItems;
    private ArrayList coinItems;
    private boolean finishSpawned;
    private final int unitWidth;

    /**
     * Creates the empty layers and lists; loadMap has to run before update, since counters is only
     * allocated there.
     */
    public MapLayerBuilder() {
        this.groundLayer = new ActorGroup();
        this.objectLayer = new ActorGroup();
        // loadMap adds only the ground and object layers as children of this group; the back layer
        // is reached through getLayer(2).
        this.backLayer = new ActorGroup();
        this.counterCount = 15;
        this.screenWidth = 1948;
        this.groundItems = new ArrayList();
        this.decorItems = new ArrayList();
        this.groupItems = new ArrayList();
        this.enemyItems = new ArrayList();
        this.obstacleItems = new ArrayList();
        this.styledItems = new ArrayList();
        this.trailItems = new ArrayList();
        this.propItems = new ArrayList();
        this.backItems = new ArrayList();
        this.medalItems = new ArrayList();
        this.platformItems = new ArrayList();
        this.barrierItems = new ArrayList();
        this.coinItems = new ArrayList();
        this.finishSpawned = false;
        this.unitWidth = 50;
        // With transform off, libGDX draws the children by offsetting their positions instead of
        // applying a group matrix.
        setTransform(false);
    }

    /**
     * Index 0 gives the ground layer, 1 the object layer, 2 the back layer; any other index gives
     * null.
     */
    public final ActorGroup getLayer(int index) {
        ActorGroup layer;

        switch (index) {
            case 0:
                layer = this.groundLayer;
                break;
            case 1:
                layer = this.objectLayer;
                break;
            case 2:
                layer = this.backLayer;
                break;
            default:
                layer = null;
                break;
        }
        return layer;
    }

    /**
     * 加载地图数据
     *
     * @param names 地图名
     */
    public final void loadMap(String[] names) {
        // Clearing first empties every layer and list, and the fresh counters array starts every
        // list again at index 0.
        this.clearMap();
        // Fifteen slots cover categories 0 to 14, so each spawner uses its own category number as
        // its index.
        this.counters = new int[15];
        // Mode 2 loads either the two fixed tutorial maps or each named map; every other mode
        // loads the map list of the current level's battle info.
        if (GameConfig.gameMode == 2) {
            if (GameConfig.tutorial) {
                GameData.loadMaps(new String[]{"teachMap", "teachMap2"});
            } else {
                for (int i = 0; i < names.length; i++) {
                    GameData.loadMap(names[i]);
                }
            }
        } else {
            GameData.loadMaps(
                    ((BattleInfo) GameData.battleInfos.get(Integer.valueOf(GameConfig.levelId))).mapNames);
        }

        // 将加载的信息分门别类添加到对应的集合里面
        int offset = 0;
        // The loop runs over names even when the tutorial maps were loaded, and in tutorial or
        // level mode it looks waves up by index rather than by name.
        for (int i = 0; i < names.length; i++) {
            WaveInfo wave;
            if (!GameConfig.tutorial && GameConfig.gameMode != 1) {
                wave = (WaveInfo) GameData.waves.get(names[i]);
            } else {
                wave = (WaveInfo) GameData.indexedWaves.get(Integer.valueOf(i));
            }

            // Every entry gets the summed length of all earlier waves as its offset. With wave
            // lengths 3000 and 2500, entries of the second wave get 3000 and entries of the third
            // get 5500.
            for (int entry = 0; entry < wave.entries.length; entry++) {
                int id = wave.entries[entry].id;
                int category = ((ItemInfo) GameData.itemInfos.get(id)).category;
                wave.entries[entry].offset = offset;
                // Categories 9 and 11, and any not listed, are left out of every list, so they
                // never spawn.
                switch (category) {
                    case 0:
                        this.groundItems.add(wave.entries[entry]);
                        break;
                    case 1:
                        this.decorItems.add(wave.entries[entry]);
                        break;
                    case 2:
                        this.groupItems.add(wave.entries[entry]);
                        break;
                    case 3:
                        this.enemyItems.add(wave.entries[entry]);
                        break;
                    case 4:
                        this.obstacleItems.add(wave.entries[entry]);
                        break;
                    case 5:
                        this.styledItems.add(wave.entries[entry]);
                        break;
                    case 6:
                        this.trailItems.add(wave.entries[entry]);
                        break;
                    case 7:
                        this.propItems.add(wave.entries[entry]);
                        break;
                    case 8:
                        this.backItems.add(wave.entries[entry]);
                        break;
                    case 10:
                        this.medalItems.add(wave.entries[entry]);
                        break;
                    case 12:
                        this.platformItems.add(wave.entries[entry]);
                        break;
                    case 13:
                        this.barrierItems.add(wave.entries[entry]);
                        break;
                    case 14:
                        this.coinItems.add(wave.entries[entry]);
                        break;
                    default:
                        break;
                }
            }

            offset = wave.length + offset;
        }

        // The builder and both layers start at the origin, so world x and layer x agree in the
        // visibility checks in update.
        this.groundLayer.setPosition(0f, 0f);
        this.objectLayer.setPosition(0f, 0f);
        this.addActor(this.groundLayer);
        this.addActor(this.objectLayer);
        this.setPosition(0f, 0f);

        // 清空
        GameData.waves.clear();
        GameData.indexedWaves.clear();

        // Outside level mode the styles are random; in level mode they come from the level info,
        // and objectStyle takes the ground style.
        if (GameConfig.gameMode != 1) {
            this.enemyStyle = RandomUtil.randomInt(1, 4);
            this.obstacleStyle = RandomUtil.randomInt(1, 4);
            this.groundStyle = RandomUtil.randomInt(0, 2);
            this.objectStyle = RandomUtil.randomInt(0, 3);
        } else {
            // The enemy style is picked at random from the level's allowed enemy styles.
            this.enemyStyle = BattleStage.levelInfo.enemyStyles[RandomUtil.randomInt(0,
                    BattleStage.levelInfo.enemyStyles.length - 1)];
            this.obstacleStyle = BattleStage.levelInfo.obstacleStyle;
            this.groundStyle = BattleStage.levelInfo.groundStyle;
            this.objectStyle = BattleStage.levelInfo.groundStyle;
        }
    }

    /**
     * Returns every spawned actor to its pool and empties the lists. Each while loop always reads
     * child 0, so it ends only when release or recycle takes that child out of its layer.
     */
    public final void clearMap() {
        SnapshotArray children;
        // 清空
        children = this.objectLayer.getChildren();
        while (children.size > 0) {
            ((MapObject) children.get(0)).release();
        }

        // 清空
        children = this.groundLayer.getChildren();
        while (children.size > 0) {
            ((PooledEffect) children.get(0)).release();
        }

        // 清空
        children = this.backLayer.getChildren();
        while (children.size > 0) {
            ((PooledEffect) children.get(0)).release();
        }

        // 清空
        children = this.getChildren();
        // The direct children of this group are the layers added by loadMap.
        while (children.size > 0) {
            ((ActorGroup) children.get(0)).recycle();
        }

        // 清空并回收分组
        this.objectLayer.recycle();
        this.groundLayer.recycle();
        this.backLayer.recycle();

        // 清空
        this.groundItems.clear();
        this.decorItems.clear();
        this.groupItems.clear();
        this.enemyItems.clear();
        this.propItems.clear();
        this.obstacleItems.clear();
        this.styledItems.clear();
        this.trailItems.clear();
        this.backItems.clear();
        this.medalItems.clear();
        this.platformItems.clear();
        this.barrierItems.clear();
        this.coinItems.clear();

        // The group itself is recycled last, after its layers and lists are empty.
        super.recycle();
    }

    /**
     * Drives the map on each call: it applies a pending theme change, steps the phase, runs at
     * most one recycling pass, then spawns whatever has scrolled into range.
     */
    public final void update() {
        int index = 0;
        // The theme flag is cleared in every mode, but the styles change only outside level mode.
        if (BattleStage.nextTheme) {
            if (GameConfig.gameMode != 1) {
                this.enemyStyle++;
                this.obstacleStyle++;
                if (this.enemyStyle == 9) {
                    this.enemyStyle = 1;
                }
                if (this.obstacleStyle == 6) {
                    this.obstacleStyle = 1;
                }
                this.objectStyle++;
                if (this.objectStyle == 4) {
                    this.objectStyle = 0;
                }
            }
            BattleStage.nextTheme = false;
        }

        // Only one step happens per call even after a long jump. From lastScrollX 0, scrollX 130
        // gives phase 1 and lastScrollX 130, and the next step needs scrollX 230; phase 12 wraps
        // back to 1.
        if (BattleStage.scrollX != 0.0f
                && (BattleStage.scrollX - this.lastScrollX >= 100f)) {
            // 记录本次x
            this.lastScrollX = BattleStage.scrollX;
            this.phase++;
            if (this.phase == 12) {
                this.phase = 1;
            }
            this.phaseChanged = true;
        }

        // 复原x
        if (BattleStage.scrollX == 0f) {
            this.phase = 0;
            this.lastScrollX = 0f;
        }

        SnapshotArray children;
        // 回收移出屏幕的地面物体
        if (this.phaseChanged && this.phase == 1) {
            children = this.groundLayer.getChildren();
            while (children.size > 0) {
                PooledEffect ground = (PooledEffect) children.get(0);
                if (!(this.getX() + ground.getX() + ground.getBound(2) < -50f)) {
                    break;
                }
                ground.release();
            }
            this.phaseChanged = false;
        }

        // 回收移出屏幕的地图物体，只回收当前阶段对应的种类
        if (this.phaseChanged && this.phase != 1 && this.phase != 3) {
            children = this.objectLayer.getChildren();
            for (int i = 0; i < children.size; i++) {
                MapObject object = (MapObject) children.get(i);
                float limit;
                switch (object.getType()) {
                    case 6:
                        limit = -848f;
                        break;
                    default:
                        limit = 0f;
                        break;
                }
                if (!(this.getX() + object.getX() + object.getBound(0) + object.getBound(2) < limit)) {
                    break;
                }
                // Off-screen objects of a kind that does not match the current phase are skipped
                // with continue and stay in place. Type 2 is released only in phase 4 or when
                // mapStyle is 1; types with no case are released in any of these phases.
                switch (object.getType()) {
                    case 2:
                        if (BattleStage.mapStyle != 1 && this.phase != 4) {
                            continue;
                        }
                        break;
                    case 3:
                        if (this.phase == 5) {
                            break;
                        }
                        continue;
                    case 4:
                        if (this.phase == 11) {
                            break;
                        }
                        continue;
                    case 5:
                        if (this.phase == 10) {
                            break;
                        }
                        continue;
                    case 7:
                        if (this.phase == 9) {
                            break;
                        }
                        continue;
                    case 10:
                        if (this.phase == 8) {
                            break;
                        }
                        continue;
                    case 12:
                        if (this.phase == 6) {
                            break;
                        }
                        continue;
                    case 14:
                        if (this.phase == 12) {
                            break;
                        }
                        continue;
                    default:
                        break;
                }

                // 需要销毁一个
                object.release();
                // Release takes the object out of the children array, so the index steps back to
                // read the actor that moved into this slot.
                i--;
            }
            this.phaseChanged = false;
        }

        // Phase 3 releases off-screen back pieces. Unlike the other passes it checks every child
        // instead of stopping at the first visible one.
        if (this.phaseChanged && this.phase == 3) {
            children = this.backLayer.getChildren();
            for (int i = 0; i < children.size; i++) {
                PooledEffect back = (PooledEffect) children.get(i);
                if (this.getX() + back.getX() + back.getBound(2) < 0f) {
                    this.backLayer.removeActor(back);
                    back.release();
                    i--;
                }
            }
            this.phaseChanged = false;
        }

        // Ground spawns in phases 0 and 1, and in any phase while the boost is active. Boost
        // pushes the window 380 further: at scrollX 1000 the loop stops past 2948 normally and
        // past 3328 while boosting.
        if (this.phase == 1 || this.phase == 0 || BoostState.isActive()) {
            for (int i = this.counters[0]; i < this.groundItems.size(); i++) {
                // 地面物体的信息
                EnemyInfo entry = (EnemyInfo) this.groundItems.get(i);
                this.computeX(entry);
                if (BoostState.isActive()
                        ? this.worldX > BattleStage.scrollX + 1948f + 380f
                        : this.worldX > BattleStage.scrollX + 1948f) {
                    break;
                }
                this.readItem(entry);

                // With mapStyle 0 the ground style adds a suffix, and an item named 4 is swapped
                // for 3 in each variant. For example "4" with groundStyle 1 becomes "4a", then
                // "3a". Styles above 3 fall to the d variant.
                if (BattleStage.mapStyle == 0) {
                    if (this.groundStyle == 0) {
                        this.groundName = this.itemName;
                        if (this.groundName.equals("4")) {
                            this.groundName = "3";
                        }
                    } else if (this.groundStyle == 1) {
                        this.groundName = this.itemName + "a";
                        if (this.groundName.equals("4a")) {
                            this.groundName = "3a";
                        }
                    } else if (this.groundStyle == 2) {
                        this.groundName = this.itemName + "b";
                        if (this.groundName.equals("4b")) {
                            this.groundName = "3b";
                        }
                    } else if (this.groundStyle == 3) {
                        this.groundName = this.itemName + "c";
                        if (this.groundName.equals("4c")) {
                            this.groundName = "3c";
                        }
                    } else {
                        this.groundName = this.itemName + "d";
                        if (this.groundName.equals("4d")) {
                            this.groundName = "3d";
                        }
                    }
                } else {
                    this.groundName = this.itemName;
                }

                // Type 0 marks these as ground; the flag placement below looks for this type.
                PooledEffect ground = PooledEffect.obtain(
                        BattleStage.atlas.findRegion(this.groundName),
                        this.worldX,
                        this.worldY,
                        new float[]{((float) this.limitX), ((float) this.limitY), ((float) this.limitRight),
                                ((float) this.limitBottom)},
                        0);
                this.groundLayer.addActor(ground);

                // 计数器 + 1
                this.counters[0]++;
            }
        }

        // Back items are spawned before the finish check, so they keep appearing after the finish
        // has been placed.
        this.spawnBackItems();

        // 关卡快结束时放置终点和旗子
        if (GameConfig.gameMode == 1 && !this.finishSpawned
                && BattleStage.scrollX >= BattleStage.levelInfo.length * 50 - 2500) {
            this.finishEffect = BattleStage.finishEffectPool.spawn(
                    BattleStage.scrollX + 2750f,
                    136f,
                    BattleStage.topEffectLayer);
            this.finishEffect.setTransform(true);
            // Transform is turned on because the effect is stretched to twice its height.
            this.finishEffect.setScaleY(2f);
            this.finishSpawned = true;
            this.flag = MapObject.createWithBounds("mapObjects", "flag", BattleStage.scrollX + 2170f, 100f, null, 100);
            this.objectLayer.addActor(this.flag);
        }

        // After the finish exists, each call looks for the first ground or back-type piece to the
        // right of the flag and snaps the flag to it. Returning early skips every spawner below,
        // and once the flag is placed later calls also spawn nothing past the back items.
        if (this.finishSpawned) {
            if (!this.flagPlaced) {
                // 把旗子放到它后面的第一块地面上
                for (; index < this.groundLayer.getChildren().size; index++) {
                    PooledEffect ground = (PooledEffect) this.groundLayer.getChildren().get(index);
                    if ((ground.getType() == 0 || ground.getType() == 8) && ground.getX() > this.flag.getX()) {
                        this.flag.setY(ground.getY());
                        this.flag.setX(ground.getX());
                        this.flagPlaced = true;
                        return;
                    }
                }
                return;
            }
        } else {
            // Each spawner checks the phase for itself; trail objects run in every phase.
            this.spawnDecor();
            this.spawnGroups();
            this.spawnEnemies();
            this.spawnPlatforms();
            this.spawnBarriers();
            this.spawnMedals();
            this.spawnProps();
            this.spawnStyledObjects();
            this.spawnObstacles();
            this.spawnTrailObjects();

            // 接近最高分时显示标记
            if (GameConfig.gameMode == 2
                    && BattleStage.score >= Math.max(0, GameConfig.specialMode
                    ? GameData.save.getSpecialBest() - 20
                    : GameData.save.getBestScore() - 20)
                    && !this.bestMarkShown) {
                this.bestMarkShown = true;
                // The post sits at the scroll x while the scroll is at most 780, and 1220 further
                // ahead after that.
                PooledEffect post = PooledEffect.obtain(
                        BattleStage.atlas.findRegion("121"),
                        BattleStage.scrollX <= 780f ? BattleStage.scrollX : BattleStage.scrollX + 1220f,
                        0f,
                        null,
                        99);

                this.bestMark = PooledEffect.obtain(
                        BattleStage.atlas.findRegion("122"),
                        post.getX() + post.getWidth() + 3f,
                        65f, null,
                        98);

                this.bestIcon = PooledEffect.obtain(
                        BattleStage.atlas.findRegion("i" + (GameData.save.getSelectedRole() + 124)),
                        post.getX() + post.getWidth() + 21f,
                        89f, null,
                        98);

                // Centred origins make any scaling or rotation of the marker and icon happen about
                // their middle.
                this.bestMark.setOrigin(this.bestMark.getWidth() / 2f, this.bestMark.getHeight() / 2f);
                this.bestIcon.setOrigin(this.bestIcon.getWidth() / 2f, this.bestIcon.getHeight() / 2f);

                this.groundLayer.addActor(post);
                this.groundLayer.addActor(this.bestMark);
                this.groundLayer.addActor(this.bestIcon);
            }

            // The gift window runs from 580 down to 1 with bonus time and from 780 down to 1
            // without. It applies only in mode 2 outside special and replay modes.
            if ((GameData.save.hasBonusTime()
                    ? BattleStage.timeLeft <= 580 && BattleStage.timeLeft > 0
                    : BattleStage.timeLeft <= 780 && BattleStage.timeLeft > 0)
                    && GameConfig.gameMode == 2
                    && !GameConfig.specialMode
                    && !GameConfig.replayMode) {
                // The thresholds 1600, 2600 and 3600 each add a post 848 ahead of the scroll, with
                // the box 3 units to the right of the post.
                if (!this.gift1Shown && BattleStage.score >= 1600) {
                    this.gift1Shown = true;
                    PooledEffect post = PooledEffect.obtain(
                            BattleStage.atlas.findRegion("121"), BattleStage.scrollX + 848f, 0f, null, 100);
                    this.giftBox = PooledEffect.obtain(
                            BattleStage.atlas.findRegion("bao1"), post.getX() + post.getWidth() + 3f, 80f, null, 98);
                    this.groundLayer.addActor(post);
                    this.groundLayer.addActor(this.giftBox);
                }

                if (!this.gift2Shown && BattleStage.score >= 2600) {
                    this.gift2Shown = true;
                    PooledEffect post = PooledEffect.obtain(
                            BattleStage.atlas.findRegion("121"), BattleStage.scrollX + 848f, 0f, null, 100);
                    this.giftBox = PooledEffect.obtain(
                            BattleStage.atlas.findRegion("bao2"), post.getX() + post.getWidth() + 3f, 80f, null, 98);
                    this.groundLayer.addActor(post);
                    this.groundLayer.addActor(this.giftBox);
                }

                if (!this.gift3Shown && BattleStage.score >= 3600) {
                    this.gift3Shown = true;
                    PooledEffect post = PooledEffect.obtain(
                            BattleStage.atlas.findRegion("121"), BattleStage.scrollX + 848f, 0f, null, 100);
                    this.giftBox = PooledEffect.obtain(
                            BattleStage.atlas.findRegion("bao3"), post.getX() + post.getWidth() + 3f, 80f, null, 98);
                    this.groundLayer.addActor(post);
                    this.groundLayer.addActor(this.giftBox);
                }
            }

            // Coins are spawned last, after every other kind in this pass.
            this.spawnCoins();
        }
    }

    /**
     * Copies the item data for the entry into the scratch fields. It sets worldY but not worldX,
     * so computeX has to run first, and the offsets are added afterwards.
     */
    private void readItem(EnemyInfo entry) {
        this.itemId = entry.id;
        this.worldY = entry.y;
        ItemInfo info = (ItemInfo) GameData.itemInfos.get(this.itemId);
        this.itemName = info.name;
        this.limitX = info.limitX;
        this.limitY = info.limitY;
        this.limitRight = info.limitRight;
        this.limitBottom = info.limitBottom;
        this.offsetX = info.offsetX;
        this.offsetY = info.offsetY;
    }

    /**
     * World x is the entry's x inside its wave plus the wave's offset. An x of 400 in a wave at
     * offset 5500 gives 5900.
     */
    private void computeX(EnemyInfo entry) {
        this.worldX = entry.x + entry.offset;
    }

    /**
     * Runs only with mapStyle 1, coins enabled and a luck level below 99. Its look-ahead is 1948 -
     * 1100 = 848 units past the scroll.
     */
    private void spawnCoins() {
        if (BattleStage.mapStyle == 1 && GameConfig.coinsEnabled && BattleStage.luckLevel < 99) {
            for (int i = this.counters[14]; i < this.coinItems.size(); i++) {
                EnemyInfo entry = (EnemyInfo) this.coinItems.get(i);
                this.computeX(entry);
                if (this.worldX > BattleStage.scrollX + 1948f - 1100f) {
                    return;
                }
                this.readItem(entry);
                this.worldX += (float) this.offsetX;
                this.worldY += (float) this.offsetY;

                // 等级越高，大面值的金币越少
                int coinKind = RandomUtil.randomInt(1, 4);
                if (BattleStage.luckLevel <= 89) {
                    coinKind = RandomUtil.randomInt(1, 4);
                } else if (BattleStage.luckLevel <= 94) {
                    coinKind = RandomUtil.randomInt(1, 3);
                } else if (BattleStage.luckLevel <= 97) {
                    coinKind = RandomUtil.randomInt(1, 2);
                } else if (BattleStage.luckLevel <= 98) {
                    coinKind = 1;
                }

                // An entry is placed with chance 0.8 below luck 70 and 0.15 otherwise. A skipped
                // entry still advances the counter, so it is never tried again.
                boolean placed = BattleStage.luckLevel < 70 ? Math.random() < 0.8 : Math.random() < 0.15;
                if (!placed) {
                    this.counters[14]++;
                    continue;
                }

                EffectActor effect = BattleStage.coinEffectPool.spawn(0f, 0f, BattleStage.effectLayer);
                PooledEffect coin = PooledEffect.obtainAttached(
                        BattleStage.atlas.findRegion(String.valueOf(coinKind + 205)),
                        this.worldX,
                        this.worldY,
                        effect);
                // setProgress gets 1, 2, 5 or 10 for kinds 1 to 4.
                switch (coinKind) {
                    case 1:
                        coin.setProgress(1f);
                        break;
                    case 2:
                        coin.setProgress(2f);
                        break;
                    case 3:
                        coin.setProgress(5f);
                        break;
                    case 4:
                        coin.setProgress(10f);
                        break;
                    default:
                        break;
                }

                this.groundLayer.addActor(coin);
                this.counters[14]++;
            }
        }
    }

    /**
     * Runs in every phase, with a look-ahead of 1948 - 1050 = 898. Objects are placed 1700 to the
     * right of their computed x as type 6, which matches the -848 recycling limit.
     */
    private void spawnTrailObjects() {
        for (int i = this.counters[6]; i < this.trailItems.size(); i++) {
            EnemyInfo entry = (EnemyInfo) this.trailItems.get(i);
            this.computeX(entry);
            if (this.worldX > BattleStage.scrollX + 1948f - 1050f) {
                break;
            }
            // On every fifth level without full spawn, one entry is skipped and the loop ends, so
            // at most one trail entry is dropped per call.
            if (GameConfig.gameMode == 1 && GameConfig.levelId % 5 == 0 && !BattleStage.fullSpawn) {
                this.counters[6]++;
                break;
            }
            this.readItem(entry);
            this.worldX += (float) this.offsetX;
            this.worldY += (float) this.offsetY;
            EffectActor effect = BattleStage.objectEffectPool.spawn(
                    this.getX() + 150f, this.getY(), BattleStage.effectLayer);
            MapObject object = MapObject.createWithEffect(
                    "mapObjects", this.itemName, this.worldX + 1700f, this.worldY, 6, effect);
            // The effect is positioned in screen terms by adding the scroll layer's x to the
            // object's position.
            effect.setPosition(object.getX() + 50f + BattleStage.scrollLayer.getX(), object.getY() - 13f);
            this.objectLayer.addActor(object);
            this.counters[6]++;
        }
    }

    /**
     * Medals spawn in phases 8 and 0 as type 10, with their effect centred on the object.
     */
    private void spawnMedals() {
        if (this.phase == 8 || this.phase == 0) {
            for (int i = this.counters[10]; i < this.medalItems.size(); i++) {
                EnemyInfo entry = (EnemyInfo) this.medalItems.get(i);
                this.computeX(entry);
                if (this.worldX > BattleStage.scrollX + 1948f) {
                    return;
                }
                this.readItem(entry);
                this.worldX += (float) this.offsetX;
                this.worldY += (float) this.offsetY;
                EffectActor effect = BattleStage.medalEffectPool.spawn(0f, 0f, BattleStage.effectLayer);
                MapObject object = MapObject.createWithEffect(
                        "mapObjects", this.itemName, this.worldX, this.worldY, 10, effect);
                effect.setPosition(object.getX() + object.getWidth() / 2f + BattleStage.scrollLayer.getX(),
                        object.getY() + object.getHeight() / 2f);
                this.objectLayer.addActor(object);
                this.counters[10]++;
            }
        }
    }

    /**
     * Obstacles spawn in phases 11 and 0 as type 4, with no bounds array.
     */
    private void spawnObstacles() {
        if (this.phase == 11 || this.phase == 0) {
            for (int i = this.counters[4]; i < this.obstacleItems.size(); i++) {
                EnemyInfo entry = (EnemyInfo) this.obstacleItems.get(i);
                this.computeX(entry);
                if (this.worldX > BattleStage.scrollX + 1948f) {
                    return;
                }
                this.readItem(entry);
                this.worldX += (float) this.offsetX;
                this.worldY += (float) this.offsetY;
                MapObject object = MapObject.createWithBounds("mapObjects", this.itemName, this.worldX, this.worldY, null, 4);
                this.objectLayer.addActor(object);
                this.counters[4]++;
            }
        }
    }

    /**
     * Styled objects spawn in phases 10 and 0 as type 5. The name takes objectStyle + 1 and "_0":
     * an item named P with objectStyle 2 becomes P3_0.
     */
    private void spawnStyledObjects() {
        if (this.phase == 10 || this.phase == 0) {
            for (int i = this.counters[5]; i < this.styledItems.size(); i++) {
                EnemyInfo entry = (EnemyInfo) this.styledItems.get(i);
                this.computeX(entry);
                if (this.worldX > BattleStage.scrollX + 1948f) {
                    return;
                }
                this.readItem(entry);
                this.worldX += (float) this.offsetX;
                this.worldY += (float) this.offsetY;
                MapObject object = MapObject.createWithBounds("mapObjects", this.itemName + (this.objectStyle + 1) + "_0",
                        this.worldX, this.worldY, null, 5);
                this.objectLayer.addActor(object);
                this.counters[5]++;
            }
        }
    }

    /**
     * Props spawn in phases 9 and 0 as type 7.
     */
    private void spawnProps() {
        if (this.phase == 9 || this.phase == 0) {
            for (int i = this.counters[7]; i < this.propItems.size(); i++) {
                EnemyInfo entry = (EnemyInfo) this.propItems.get(i);
                this.computeX(entry);
                if (this.worldX > BattleStage.scrollX + 1948f) {
                    return;
                }
                this.readItem(entry);
                this.worldX += (float) this.offsetX;
                this.worldY += (float) this.offsetY;
                MapObject object = MapObject.createWithBounds("mapObjects", this.itemName, this.worldX, this.worldY, null, 7);
                this.objectLayer.addActor(object);
                this.counters[7]++;
            }
        }
    }

    /**
     * Enemies spawn in phases 5 and 0 as type 3, each with a delay of 50.
     */
    private void spawnEnemies() {
        if (this.phase == 5 || this.phase == 0) {
            for (int i = this.counters[3]; i < this.enemyItems.size(); i++) {
                EnemyInfo entry = (EnemyInfo) this.enemyItems.get(i);
                this.computeX(entry);
                if (this.worldX > BattleStage.scrollX + 1948f) {
                    return;
                }
                this.readItem(entry);
                this.worldX += (float) this.offsetX;
                this.worldY += (float) this.offsetY;
                // With enemyStyle 3, an item named "enemy" becomes "enemy3"; any other name takes
                // obstacleStyle instead.
                if (this.itemName.equals("enemy")) {
                    this.enemyName = this.itemName + this.enemyStyle;
                } else {
                    this.enemyName = this.itemName + this.obstacleStyle;
                }
                MapObject object = MapObject.createWithBounds("mapObjects", this.enemyName, this.worldX, this.worldY, null, 3);
                object.setDelay(50f);
                this.objectLayer.addActor(object);
                this.counters[3]++;
            }
        }
    }

    /**
     * Platforms spawn in phases 6 and 0 as type 12, carry the item limits as bounds and get a
     * delay of 50.
     */
    private void spawnPlatforms() {
        if (this.phase == 6 || this.phase == 0) {
            for (int i = this.counters[12]; i < this.platformItems.size(); i++) {
                EnemyInfo entry = (EnemyInfo) this.platformItems.get(i);
                this.computeX(entry);
                if (this.worldX > BattleStage.scrollX + 1948f) {
                    return;
                }
                this.readItem(entry);
                this.worldX += (float) this.offsetX;
                this.worldY += (float) this.offsetY;
                MapObject object = MapObject.createWithBounds("mapObjects", this.itemName, this.worldX, this.worldY,
                        new float[]{((float) this.limitX), ((float) this.limitY), ((float) this.limitRight),
                                ((float) this.limitBottom)},
                        12);
                object.setDelay(50f);
                this.objectLayer.addActor(object);
                this.counters[12]++;
            }
        }
    }

    /**
     * Barriers spawn in phases 7 and 0 as type 13, carry bounds and get a delay of 50.
     */
    private void spawnBarriers() {
        if (this.phase == 7 || this.phase == 0) {
            for (int i = this.counters[13]; i < this.barrierItems.size(); i++) {
                EnemyInfo entry = (EnemyInfo) this.barrierItems.get(i);
                this.computeX(entry);
                if (this.worldX > BattleStage.scrollX + 1948f) {
                    return;
                }
                this.readItem(entry);
                this.worldX += (float) this.offsetX;
                this.worldY += (float) this.offsetY;
                MapObject object = MapObject.createWithBounds("mapObjects", this.itemName, this.worldX, this.worldY,
                        new float[]{((float) this.limitX), ((float) this.limitY), ((float) this.limitRight),
                                ((float) this.limitBottom)},
                        13);
                object.setDelay(50f);
                this.objectLayer.addActor(object);
                this.counters[13]++;
            }
        }
    }

    /**
     * Groups spawn in phases 4 and 0. Each entry's item name selects a group whose parts each
     * become a tagged object. A part sits at world position + part position + its own item offset,
     * and the part's category is passed as its delay.
     */
    private void spawnGroups() {
        if (this.phase == 4 || this.phase == 0) {
            for (int i = this.counters[2]; i < this.groupItems.size(); i++) {
                EnemyInfo entry = (EnemyInfo) this.groupItems.get(i);
                this.computeX(entry);
                if (this.worldX > BattleStage.scrollX + 1948f) {
                    return;
                }
                this.readItem(entry);
                GroupInfo group = (GroupInfo) GameData.groupInfos.get(this.itemName);
                if (this.groupCounter >= 100) {
                    this.groupCounter = 0;
                }
                // 组内各部件共用同一个边界数组
                float[] bounds = {0f, 0f, 0f, 0f};
                for (int part = 0; part < group.parts.length; part++) {
                    int partId = group.parts[part].id;
                    float baseX = this.worldX;
                    float partX = group.parts[part].x;
                    float baseY = this.worldY;
                    float partY = group.parts[part].y;
                    ItemInfo info = (ItemInfo) GameData.groupItemInfos.get(partId);
                    String partName = info.name;
                    int power = info.category;
                    int right = info.limitRight;
                    int bottom = info.limitBottom;
                    int partOffsetX = info.offsetX;
                    int partOffsetY = info.offsetY;
                    // The bounds start at minus the part offset, so they are measured from the
                    // unshifted part position.
                    bounds[0] = -partOffsetX;
                    bounds[1] = -partOffsetY;
                    bounds[2] = right;
                    bounds[3] = bottom;
                    MapObject object = MapObject.createTagged("mapObjects", partName,
                            baseX + partX + partOffsetX, partY + baseY + partOffsetY,
                            bounds, this.itemName, this.groupCounter);
                    object.setDelay((float) power);
                    this.objectLayer.addActor(object);
                }
                // The tag advances once per group, not once per part, so all parts of one group
                // share it.
                this.groupCounter++;
                this.counters[2]++;
            }
        }
    }

    /**
     * Decor spawns in phases 2 and 0 as type 1 on the ground layer. It takes the ground-style
     * suffix but, unlike ground, does not swap item 4 for 3.
     */
    private void spawnDecor() {
        if (this.phase == 2 || this.phase == 0) {
            for (int i = this.counters[1]; i < this.decorItems.size(); i++) {
                EnemyInfo entry = (EnemyInfo) this.decorItems.get(i);
                this.computeX(entry);
                if (this.worldX > BattleStage.scrollX + 1948f) {
                    return;
                }
                this.readItem(entry);
                if (this.groundStyle == 0) {
                    this.decorName = this.itemName;
                } else if (this.groundStyle == 1) {
                    this.decorName = this.itemName + "a";
                } else if (this.groundStyle == 2) {
                    this.decorName = this.itemName + "b";
                } else if (this.groundStyle == 3) {
                    this.decorName = this.itemName + "c";
                } else if (this.groundStyle == 4) {
                    this.decorName = this.itemName + "d";
                }
                PooledEffect decor = PooledEffect.obtain(
                        BattleStage.atlas.findRegion(this.decorName),
                        this.worldX, this.worldY,
                        new float[]{((float) this.limitX), ((float) this.limitY), ((float) this.limitRight),
                                ((float) this.limitBottom)},
                        1);
                this.groundLayer.addActor(decor);
                this.counters[1]++;
            }
        }
    }

    /**
     * Back pieces spawn in phases 3 and 0 as type 8 on the back layer, under their plain item name
     * with no offsets.
     */
    private void spawnBackItems() {
        if (this.phase == 3 || this.phase == 0) {
            for (int i = this.counters[8]; i < this.backItems.size(); i++) {
                EnemyInfo entry = (EnemyInfo) this.backItems.get(i);
                this.computeX(entry);
                if (this.worldX > BattleStage.scrollX + 1948f) {
                    return;
                }
                this.readItem(entry);
                PooledEffect back = PooledEffect.obtain(
                        BattleStage.atlas.findRegion(this.itemName),
                        this.worldX, this.worldY,
                        new float[]{((float) this.limitX), ((float) this.limitY), ((float) this.limitRight),
                                ((float) this.limitBottom)},
                        8);
                this.backLayer.addActor(back);
                this.counters[8]++;
            }
        }
    }

    /**
     * Gives the marker created when the score nears the best; it stays null until then.
     */
    public final PooledEffect getBestMark() {
        return this.bestMark;
    }

    public final PooledEffect getBestIcon() {
        return this.bestIcon;
    }

    /**
     * The gift flags report which score thresholds have produced a gift so far.
     */
    public final boolean isGift1Shown() {
        return this.gift1Shown;
    }

    public final boolean isGift2Shown() {
        return this.gift2Shown;
    }

    public final boolean isGift3Shown() {
        return this.gift3Shown;
    }

    public final PooledEffect getGiftBox() {
        return this.giftBox;
    }

    /**
     * Wraps a TrackRunnable bound to this builder in a libGDX run action.
     */
    public final Action createTrackAction() {
        return Actions.run(new TrackRunnable(this));
    }
}
