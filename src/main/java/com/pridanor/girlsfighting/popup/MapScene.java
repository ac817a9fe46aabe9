/*
 * Builds and runs a mount screen as a scene2d Group. It has a left panel with the chosen mount's
 * icon, effects, select button and level bar, and a six-ball ring under it that turns like a
 * carousel. A right panel shows stat bars with upgrade or purchase controls. The constructor reads
 * the saved mount, derives the slot angle and builds the panels. buildMountPanel must run before
 * buildLevelPanel because it sets unlocked, currentStep and maxStep, which the stat panel reads.
 * angle and selectedIndex are shared: arrangeBalls turns the ring and picks selectedIndex from the
 * front ball, and upgrade spends currency, raises the saved level and rebuilds both panels.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.widget.BadgeSprite;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.DigitLabel;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.battle.LevelConfig;
import com.pridanor.girlsfighting.battle.MountConfig;
import com.pridanor.girlsfighting.battle.SafeCheck;
import com.pridanor.girlsfighting.boot.EmptyHolder;
import com.pridanor.girlsfighting.boot.Placeholder;
import com.pridanor.girlsfighting.boot.Stub;
import com.pridanor.girlsfighting.core.ActionRunner;
import com.pridanor.girlsfighting.core.FontLoader;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

public final class MapScene extends Group {
    public static int state = 0;
    /**
     * Holds the most recently constructed scene; the constructor overwrites it each time.
     */
    public static MapScene instance;
    /**
     * One icon per visible mount, built in buildMountPanel; only the icon whose index equals
     * selectedIndex is shown, and the array's size sets how many balls buildBallRing makes.
     */
    Array mountIcons;
    Array ballIcons;
    /**
     * Group holding the ring image, the balls and the two side balls; replaced by each
     * buildBallRing call and clipped to the left part of the screen.
     */
    ActionRunner ballGroup;
    /**
     * Side pieces that follow the front ball's position and scale in arrangeBalls; added to the
     * ring only when a mount is equipped.
     */
    private ImageActor leftBall;
    private ImageActor rightBall;
    ImageActor levelArrow;
    /**
     * Remainder of angle by anglePerSlot, set in snapToSlot; it keeps the sign of angle, so with
     * 60-degree slots it runs from -59 to 59.
     */
    int slotOffset;
    private Group levelGroup;
    Group mainGroup;
    EffectActor mountEffect;
    EffectActor mountEffectBack;
    /**
     * Ring rotation in degrees; arrangeBalls steps it by angleStep and wraps it to 0 once it
     * reaches 360 or -360.
     */
    int angle = 0;
    int angleStep = 3;
    /**
     * Replaced in the constructor by 360 / visibleCount / 2, which is 60 for three mounts: the
     * spacing of the six balls round the ring.
     */
    int anglePerSlot = 36;
    /**
     * Mount index shown in the panels; starts from the saved mount and is reset by arrangeBalls to
     * the mount of the largest ball.
     */
    int selectedIndex = 0;
    /**
     * Number of distinct mounts; the ring holds each of them twice, at ball i and ball i +
     * visibleCount.
     */
    int visibleCount = 3;
    /**
     * Level of the mount being shown, copied from saved data in buildMountPanel and read by
     * buildLevelPanel and upgrade.
     */
    int currentStep = 1;
    private String levelIconName = "104";
    /**
     * Highest level of the shown mount from its config, or 999 when the registry has none; it is
     * the progress bar's denominator.
     */
    private int maxStep = 40;
    /**
     * Whether the shown mount is owned; decides between select controls and purchase controls.
     */
    private boolean unlocked = true;
    boolean ballsBuilt = false;
    float dragStartX = 0.0F;
    float dragStartY = 0.0F;
    float[] scaleSteps = {0.5F, 0.75F, 1.0F, 0.75F, 0.5F};
    Array tempArray = new Array();
    /**
     * Region per ring ball, indexed by ball number; the pattern repeats after three so a mount's
     * two balls share an image, and buildBallRing reads mountIcons.size * 2 entries, which this
     * array must cover.
     */
    String[] ballRegionNames = {"100","101","112","100","101","112"};
    /**
     * Field initializers run in order before the constructor body, so this keeps 36 even though
     * the constructor later changes anglePerSlot.
     */
    int initialSlot = anglePerSlot;
    EffectFactory ballEffect;
    EffectFactory lionEffect;
    EffectFactory leopardEffect;
    EffectFactory backEffect;
    EffectFactory buyEffect;
    EffectFactory upgradeEffect;
    EffectFactory arrowEffect;
    EffectFactory leftArrowEffect;
    EffectFactory rightArrowEffect;
    private BitmapFont titleFont;

    private ColorBackdrop backdrop;


    public MapScene() {
        new EmptyHolder();
        new Stub();
        new Placeholder();
        MapScene.instance = this;
        this.selectedIndex = GameData.PlayerData.getSelectedMount();
        GameContext.instance.pageIndex = 2;
        // Integer division: 360 / 3 / 2 = 60 degrees between neighbouring balls of the six-ball
        // ring.
        this.anglePerSlot = 360 / this.visibleCount / 2;
        // Starts the ring with the saved mount's ball in front: with index 1, angle is -60, so in
        // arrangeBalls ball 1 gets sin(-60 + 60) = 0, which puts it at the centre x, and |cos(-30
        // + 30)| = 1, which gives full scale.
        this.angle = -this.selectedIndex * this.anglePerSlot;
        this.ballEffect = new EffectFactory("UI_mount_ball.px", "particle.pack", 1, 1);
        this.lionEffect = new EffectFactory("UI_mount_lion.px", "particle.pack", 1, 1);
        this.leopardEffect = new EffectFactory("UI_mount_leopard.px", "particle.pack", 1, 1);
        this.backEffect = new EffectFactory("UI_jusebj.px", "particle.pack", 1, 1);
        this.buyEffect = new EffectFactory("ui_anniu_goumai.px", "particle.pack", 1, 1);
        this.upgradeEffect = new EffectFactory("ui_anniu_shengji.px", "particle.pack", 1, 1);
        this.arrowEffect = new EffectFactory("ui_juese_chuji.px", "particle.pack", 1, 1);
        this.leftArrowEffect = new EffectFactory("UI_JinJie_JianTou_L.px", "particle.pack", 1, 1);
        this.rightArrowEffect = new EffectFactory("UI_JinJie_JianTou_R.px", "particle.pack", 1, 1);
        titleFont = FontLoader.loadFont("medal.fnt");
        // Lets text drawn with this font carry color markup tags.
        titleFont.getData().markupEnabled = true;
        backdrop = new ColorBackdrop();
        // Covers the full 848 by 480 screen; the same 848 is the distance the panels slide.
        backdrop.setRect(0.0F, 0.0F, 848.0F, 480.0F);
        backdrop.setColor(GameContext.overlayColor);
        // Starts fully transparent, then fades in over two seconds.
        backdrop.addAction(Actions.sequence(Actions.alpha(0.0F, 0.0F), Actions.alpha(1.0F, 2.0F)));
        // Added to the map layer rather than to this group, so it stays still while the panels
        // slide, and hide fades it on its own.
        LayerManager.addToLayer(Layer.map, backdrop);
        // buildMountPanel must come first: it sets unlocked, currentStep and maxStep, which
        // buildLevelPanel reads.
        this.buildMountPanel(true);
        this.buildLevelPanel(true);
        SafeCheck.runSafeCheck();
        // Builds the ring again after the call inside buildMountPanel; buildBallRing clears the
        // earlier ballGroup's children and adds a fresh group to mainGroup.
        this.buildBallRing();
    }

    Action createSlideAction(final Array items) {
        // Hides both mount effects while the ring slides; buildMountPanel sets mountEffectBack
        // before it can set mountEffect, so checking mountEffect alone covers both.
        if(this.mountEffect != null) {
            this.mountEffectBack.setVisible(false);
            this.mountEffect.setVisible(false);
        }

        // Ring motion from ScrollAction, followed by the common closing callback.
        SequenceAction action = Actions.sequence(new ScrollAction(this), this.createCloseAction());
        // The next-callback action built from items runs first, before the scroll and close
        // actions.
        return Actions.sequence(ActionFactory.create(new CarouselNextCallback(this, items)), action);
    }

    private void addHitArea(final int x, final int y, final int width, final int height, final Array items, final boolean animate) {
        // A bare Actor draws nothing, so this is an invisible hit box on mainGroup; callers pass
        // false for the left-edge box and true for the right-edge one.
        Actor actor = new Actor();
        actor.setBounds((float)x, (float)y, (float)width, (float)height);
        mainGroup.addActor(actor);
        actor.addListener(new SlideOutClickListener2(this, animate, items));
    }

    // Turns the ring to the nearest slot depending on how far the angle is past a slot boundary.
    void snapToSlot(final Group group, final Array items, final boolean skipIfAligned) {
        // Java's % keeps the sign of angle, so the four ranges below cover both turning
        // directions. With 60-degree slots, angle 20 gives 20 (BackwardA), -70 gives -10
        // (ForwardA), -45 gives -45 (BackwardB) and 40 gives 40 (ForwardB).
        this.slotOffset = this.angle % this.anglePerSlot;
        if(this.slotOffset < this.anglePerSlot / 2 && this.slotOffset > 0) {
            group.addAction(Actions.sequence(new CarouselScrollBackwardA(this, items), this.createCloseAction()));
        } else if(this.slotOffset > -(this.anglePerSlot / 2) && this.slotOffset < 0) {
            group.addAction(Actions.sequence(new CarouselScrollForwardA(this, items), this.createCloseAction()));
        } else if(this.slotOffset > -this.anglePerSlot && this.slotOffset <= -(this.anglePerSlot / 2)) {
            group.addAction(Actions.sequence(new CarouselScrollBackwardB(this, items), this.createCloseAction()));
        } else if(this.slotOffset >= this.anglePerSlot / 2 && this.slotOffset < this.anglePerSlot) {
            group.addAction(Actions.sequence(new CarouselScrollForwardB(this, items), this.createCloseAction()));
        } else if(!skipIfAligned) {
            group.addAction(this.createCloseAction());
        }
    }

    private static void addValueLabel(final Group group, final float value, final int row) {
        // Other rows print the float as it is, for example 12.5 or 12.0.
        String valueText = new StringBuilder(String.valueOf(value)).toString();
        // Rows 1 and 4 show whole numbers; the cast truncates, so 7.9 becomes 7.
        if(row == 1 || row == 4) {
            valueText = new StringBuilder(String.valueOf((int)value)).toString();
        }

        BadgeSprite label = new BadgeSprite(GameContext.commonAtlas.findRegion("027"), valueText, ".", -7, 4);
        // Rows are 38 px apart starting at y 118, so row 4 sits at 270.
        label.setPosition(759.0F, (float)(row * 38 + 118));
        group.addActor(label);
    }

    static void arrangeBalls(MapScene scene, ImageActor reference, Array balls, float direction) {
        // Gives code outside this class a way to reach the private arrangeBalls.
        scene.arrangeBalls(reference, balls, direction);
    }

    // Places the balls on the ring by the current angle, scales them by depth and orders them front to back.
    private void arrangeBalls(final ImageActor reference, final Array balls, final float direction) {
        for(int i = 0; i < balls.size; ++i) {
            // With six balls they sit 60 degrees apart. x follows the sine on a 152 px radius
            // round x 264, minus half the reference ball's width, so every ball is placed as if it
            // had that width.
            float sinVal = MathUtils.sinDeg((float)(this.angle + 360 / balls.size * i));
            ((ImageActor)balls.get(i)).setX(264.0F + sinVal * 152.0F - reference.getWidth() / 2.0F);
            ((ImageActor)balls.get(i)).setOrigin(((ImageActor)balls.get(i)).getWidth() / 2.0F, ((ImageActor)balls.get(i)).getHeight() / 2.0F);
            // Half the angle plus 30 degrees per ball. At angle 0, ball 0 gives |cos 0| = 1, balls
            // 1 and 5 give 0.866, and the rest give 0.5 or 0. The cubed scales are 1, 0.65, and
            // 0.125 or less, so only balls 0, 1 and 5 pass the 0.71 cut.
            float scaleFactor = Math.abs(MathUtils.cosDeg((float)(this.angle / 2 + i * 180 / balls.size)));
            ((ImageActor)balls.get(i)).setScale(scaleFactor * scaleFactor * scaleFactor);
            // Balls whose factor drops under 0.71, about 45 degrees from the front, are hidden
            // rather than drawn tiny.
            if(scaleFactor < 0.71D) {
                ((ImageActor)balls.get(i)).setVisible(false);
            } else {
                ((ImageActor)balls.get(i)).setVisible(true);
            }
        }

        // Taken from saved data, not selectedIndex; it must be below visibleCount so that
        // frontIndex + visibleCount stays inside the six balls.
        int frontIndex = GameData.PlayerData.getSelectedMount();
        // Compares the selected mount's ball with its twin visibleCount places later (3 with
        // three visible) and keeps the larger one.
        if(((ImageActor)balls.get(frontIndex)).getScaleX() < ((ImageActor)balls.get(frontIndex + this.visibleCount)).getScaleX()) {
            frontIndex += this.visibleCount;
        }

        // Side balls copy the front ball's scale and sit 30 * scale in from its left and right
        // edges and 20 * scale below it.
        if(this.leftBall != null) {
            this.leftBall.setOrigin(this.leftBall.getWidth() / 2.0F, this.leftBall.getHeight() / 2.0F);
            this.rightBall.setOrigin(this.rightBall.getWidth() / 2.0F, this.rightBall.getHeight() / 2.0F);
            this.leftBall.setScale(((ImageActor)balls.get(frontIndex)).getScaleX());
            this.rightBall.setScale(((ImageActor)balls.get(frontIndex)).getScaleX());
            this.leftBall.setX(((ImageActor)balls.get(frontIndex)).getX() + ((ImageActor)balls.get(frontIndex)).getScaleX() * 30.0F);
            this.rightBall.setX(((ImageActor)balls.get(frontIndex)).getX() + ((ImageActor)balls.get(frontIndex)).getWidth() - this.rightBall.getWidth() - ((ImageActor)balls.get(frontIndex)).getScaleX() * 30.0F);
            this.leftBall.setY(((ImageActor)balls.get(frontIndex)).getY() - ((ImageActor)balls.get(frontIndex)).getScaleY() * 20.0F);
            this.rightBall.setY(((ImageActor)balls.get(frontIndex)).getY() - ((ImageActor)balls.get(frontIndex)).getScaleY() * 20.0F);
        }

        Array sortedBalls = new Array();
        Array indices = new Array();
        int i;
        // indices ends up as 0,1,2,0,1,2, the mount index of each ball, since ball i and ball i +
        // visibleCount show the same mount.
        for(i = 0; i < this.visibleCount; ++i) {
            indices.add(i);
        }

        for(i = 0; i < this.visibleCount; ++i) {
            indices.add(i);
        }

        for(i = 0; i < balls.size; ++i) {
            sortedBalls.add((ImageActor)balls.get(i));
        }

        // Bubble sort by scaleX, largest first; every swap is mirrored in indices so each position
        // keeps its ball's mount index.
        for(i = 0; i < sortedBalls.size - 1; ++i) {
            for(int j = 0; j < sortedBalls.size - i - 1; ++j) {
                if(((ImageActor)sortedBalls.get(j)).getScaleX() < ((ImageActor)sortedBalls.get(j + 1)).getScaleX()) {
                    sortedBalls.swap(j, j + 1);
                    indices.swap(j, j + 1);
                }
            }

            ((ImageActor)sortedBalls.get(i)).setZIndex(sortedBalls.size - i - 1);
        }

        // The largest ball is the front one, so its mount becomes selectedIndex for the next panel
        // refresh, and it is then raised above every other ball so it draws on top.
        this.selectedIndex = ((Integer) indices.get(0)).intValue();
        ((ImageActor)sortedBalls.get(0)).setZIndex(sortedBalls.size);
        // The step is applied after placing, so the new angle shows on the next call; direction 0
        // only places the balls.
        if(direction < 0.0F) {
            this.angle -= this.angleStep;
        } else if(direction > 0.0F) {
            this.angle += this.angleStep;
        }

        // Resetting at a multiple of 360 keeps slot alignment because 360 is a multiple of
        // anglePerSlot; for example 357 plus 3 becomes 0.
        if(this.angle >= 360) {
            this.angle = 0;
        } else if(this.angle <= -360) {
            this.angle = 0;
        }
    }

    private void buildMountPanel(boolean animate) {
        // Drops the previous panel so repeated refreshes don't stack copies.
        if(this.mainGroup != null) {
            this.mainGroup.clear();
            this.mainGroup.remove();
            this.mainGroup = null;
        }

        this.mainGroup = new Group();
        ImageActor background = new ImageActor(GameContext.instance.gameAtlas.findRegion("53"), 0.0F, 90.0F, 0);
        this.mainGroup.addActor(background);
        // Per-mount ownership, level and level icon. Case 4 is always locked at level 1 and keeps
        // the previous levelIconName, and any other index leaves all three unchanged.
        switch(this.selectedIndex) {
            case 0:
                this.unlocked = GameData.PlayerData.isFirstMountOwned();
                this.currentStep = GameData.PlayerData.getFirstMountLevel();
                this.levelIconName = "104";
                break;
            case 1:
                this.unlocked = GameData.PlayerData.isSecondMountOwned();
                this.currentStep = GameData.PlayerData.getSecondMountLevel();
                this.levelIconName = "105";
                break;
            case 2:
                this.unlocked = GameData.PlayerData.isThirdMountOwned();
                this.currentStep = GameData.PlayerData.getThirdMountLevel();
                this.levelIconName = "002";
                break;
            case 3:
                this.unlocked = GameData.PlayerData.isFourthMountOwned();
                this.currentStep = GameData.PlayerData.getFourthMountLevel();
                this.levelIconName = "";
                break;
            case 4:
                this.unlocked = false;
                this.currentStep = 1;
        }

        // A missing config falls back to 999, so the bar and the label still divide by a non-zero
        // value.
        MountConfig mount = (MountConfig) GameData.PetRegistry.get(Integer.valueOf(this.selectedIndex));
        if(mount != null) {
            this.maxStep = mount.getMaxLevel();
        } else {
            this.maxStep = 999;
        }

        this.mountIcons = new Array();
        int i;
        for(i = 0; i < this.visibleCount; ++i) {
            TextureAtlas atlas = GameContext.iconAtlas2;
            String regionName;
            // The last slot uses a fixed region; the others take their icon from the registry,
            // which must hold configs for indices 0 to visibleCount - 2.
            if(i >= this.visibleCount - 1) {
                regionName = "071";
            } else {
                MountConfig slotConfig = (MountConfig) GameData.PetRegistry.get(Integer.valueOf(i));
                regionName = slotConfig.getIconName();
            }

            ImageActor iconActor = new ImageActor(atlas.findRegion(regionName), 180.0F, 290.0F, 4, true);
            // Only the icon for selectedIndex shows, so an index of visibleCount or more shows no
            // icon.
            if(i == this.selectedIndex) {
                iconActor.setVisible(true);
            } else {
                iconActor.setVisible(false);
            }

            this.mountIcons.add(iconActor);
            iconActor.addListener(new CarouselGestureListener(this));
        }

        // Spawned into mainGroup before the icons are added, so it sits beneath them in draw
        // order.
        this.mountEffectBack = this.backEffect.spawn(200.0F, 244.0F, this.mainGroup);

        for(i = 0; i < this.mountIcons.size; ++i) {
            this.mainGroup.addActor((ImageActor)this.mountIcons.get(i));
        }

        // Mounts 1 to 3 get their own effect at the icon position; mount 0 gets none here.
        switch(this.selectedIndex) {
            case 1:
                this.mountEffect = this.ballEffect.spawn(180.0F, 290.0F, this.mainGroup);
                break;
            case 2:
                this.mountEffect = this.lionEffect.spawn(180.0F, 290.0F, this.mainGroup);
                break;
            case 3:
                this.mountEffect = this.leopardEffect.spawn(180.0F, 290.0F, this.mainGroup);
        }

        if(this.mountEffect != null) {
            this.mountEffect.setVisible(true);
        }

        TextureAtlas.AtlasRegion buttonRegion = GameContext.instance.gameAtlas.findRegion("081");
        TextureAtlas.AtlasRegion altButtonRegion = GameContext.instance.gameAtlas.findRegion("082");
        ButtonActor selectButton = new ButtonActor(buttonRegion, buttonRegion, 235.0F, 320.0F, "acttack", 0);
        ButtonActor selectButtonAlt = new ButtonActor(altButtonRegion, altButtonRegion, 235.0F, 320.0F, "acttack", 0);
        selectButton.setVisible(false);
        if(this.unlocked) {
            selectButton.setVisible(true);
            if(this.selectedIndex != 4) {
                if(GameData.PlayerData.getSelectedMount() == this.selectedIndex && GameData.PlayerData.isMountEquipped()) {
                    selectButtonAlt.setVisible(true);
                    selectButton.setVisible(false);
                }
            } else {
                selectButtonAlt.setVisible(false);
                selectButton.setVisible(false);
            }
        }

        selectButton.setListener(new SelectAndConfirmListener(this));
        selectButtonAlt.setListener(new ConfirmDeclineListener(this));
        selectButton.setVisible(false);
        this.mainGroup.addActor(selectButton);
        // Invisible hit box in the select button area.
        Actor clickArea = new Actor();
        clickArea.setBounds(255.0F, 355.0F, 110.0F, 45.0F);
        // The alternate button is added only when the shown mount is the saved, equipped one;
        // otherwise the pointer effect and the hit box are added, and mount 4 gets neither.
        if(this.unlocked) {
            if(this.selectedIndex != 4) {
                if(GameData.PlayerData.isMountEquipped() && this.selectedIndex == GameData.PlayerData.getSelectedMount()) {
                    this.mainGroup.addActor(selectButtonAlt);
                } else {
                    this.arrowEffect.spawn(selectButton.getX() + 75.0F, selectButton.getY() + 38.0F, this.mainGroup);
                    this.mainGroup.addActor(clickArea);
                }
            }

            // The listener is attached whenever the mount is owned, but the hit box only receives
            // input when the branch above has added it to mainGroup.
            clickArea.addListener(new SelectAndConfirmClickListener(this));
        }

        ImageActor levelIcon = new ImageActor(GameContext.instance.gameAtlas.findRegion(this.levelIconName), 80.0F, 77.0F, 0);
        ImageActor barBg = new ImageActor(GameContext.instance.gameAtlas.findRegion("51"), 86.0F, 114.0F, 0);
        ImageActor barCap = new ImageActor(GameContext.instance.gameAtlas.findRegion("52"), barBg.getX() + barBg.getWidth() / 2.0F, barBg.getY() + 4.0F, 4);
        barCap.setVisible(false);
        ImageActor frame = new ImageActor(GameContext.instance.gameAtlas.findRegion("50"), 80.0F, 110.0F, 0);
        ImageActor countIcon = new ImageActor(GameContext.instance.gameAtlas.findRegion("48"), levelIcon.getX() + levelIcon.getWidth(), 83.0F, 0);
        // Shows the level over the maximum, for example 7/40.
        BadgeSprite progressLabel = new BadgeSprite(GameContext.instance.gameAtlas.findRegion("49"),
                new StringBuilder(String.valueOf(this.currentStep)).append("/").append(this.maxStep).toString(), "/", 0, 0);
        progressLabel.setPosition(countIcon.getX() + countIcon.getWidth(), countIcon.getY());
        int progressX = GameContext.instance.gameAtlas.findRegion("51").getRegionX();
        float progressY = GameContext.instance.gameAtlas.findRegion("51").getRegionY() - barBg.getHeight();
        // Clips the bar to the share of levels reached: level 10 of 40 on a 200 px bar shows 50
        // px.
        barBg.setClip(progressX, progressY, this.currentStep*barBg.getWidth()/this.maxStep, barBg.getHeight());
        // The end cap appears only at or past the maximum level.
        if(this.currentStep >= this.maxStep) {
            barCap.setVisible(true);
        }

        this.mainGroup.addActor(levelIcon);
        this.mainGroup.addActor(frame);
        this.mainGroup.addActor(barBg);
        this.mainGroup.addActor(barCap);
        this.mainGroup.addActor(countIcon);
        this.mainGroup.addActor(progressLabel);
        // The ring has to be rebuilt because it lived in the mainGroup that was just replaced.
        this.buildBallRing();
        // Edge hit boxes at the left and right of the panel.
        this.addHitArea(10, 225, 40, 50, this.mountIcons, false);
        this.addHitArea(380, 225, 40, 50, this.mountIcons, true);
        this.leftArrowEffect.spawn(20.0F, 250.0F, this.mainGroup);
        this.rightArrowEffect.spawn(400.0F, 250.0F, this.mainGroup);
        // Slides in from one screen width to the left over 0.3 s; without animation the group
        // stays at its default origin.
        if(animate) {
            this.mainGroup.setPosition(-848.0F, 0.0F);
            this.mainGroup.addAction(Actions.moveBy(848.0F, 0.0F, 0.3F, Interpolation.pow3Out));
        }

        this.addActor(this.mainGroup);
    }

    /**
     * Mirrors createSlideAction, using the previous-callback and CarouselScrollAction.
     */
    Action createReverseSlideAction(final Array items) {
        if(this.mountEffect != null) {
            this.mountEffectBack.setVisible(false);
            this.mountEffect.setVisible(false);
        }

        SequenceAction action = Actions.sequence(new CarouselScrollAction(this), this.createCloseAction());
        return Actions.sequence(ActionFactory.create(new CarouselPrevCallback(this, items)), action);
    }

    public static void reset() {
    }

    /**
     * Rebuilds the mount panel in place without the slide-in; gives outside code a way to reach
     * the private builder.
     */
    static void refreshPanel(MapScene scene) {
        scene.buildMountPanel(false);
    }

    /**
     * Rebuilds the stat panel in place without the slide-in.
     */
    static void refreshStats(MapScene scene) {
        scene.buildLevelPanel(false);
    }

    /**
     * Each reset part drops one effect factory when the screen is hidden.
     */
    static void resetPart1(MapScene scene) {
        scene.ballEffect = null;
    }

    static void resetPart2(MapScene scene) {
        scene.lionEffect = null;
    }

    static void resetPart3(MapScene scene) {
        scene.leopardEffect = null;
    }

    static void resetPart4(MapScene scene) {
        scene.backEffect = null;
    }

    static void resetPart5(MapScene scene) {
        scene.buyEffect = null;
    }

    static void resetPart6(MapScene scene) {
        scene.upgradeEffect = null;
    }

    static void resetPart7(MapScene scene) {
        scene.arrowEffect = null;
    }

    static void resetPart8(MapScene scene) {
        scene.leftArrowEffect = null;
    }

    static void resetPart9(MapScene scene) {
        scene.rightArrowEffect = null;
    }

    final void buildLevelPanel(boolean animate) {
        if(this.levelGroup != null) {
            this.levelGroup.clear();
            this.levelGroup.remove();
            this.levelGroup = null;
        }

        this.levelGroup = new Group();
        ImageActor bg = new ImageActor(GameContext.instance.gameAtlas.findRegion("92"), 424.0F, 70.0F, 0);
        this.levelGroup.addActor(bg);
        int maxRow;
        // Mount index 2 gets a fixed preview instead: stat bars from LevelConfig(3, 1), range and
        // cooldown labels showing 0, and no upgrade or purchase controls.
        if(this.selectedIndex != 2) {
            LevelConfig currentLevel = new LevelConfig(this.selectedIndex, this.currentStep);
            // The next level is clamped to maxStep, so at level 40 of 40 both configs match and
            // the two fills coincide.
            maxRow = this.currentStep + 1;
            if(maxRow >= this.maxStep) {
                maxRow = this.maxStep;
            }

            LevelConfig nextLevel = new LevelConfig(this.selectedIndex, maxRow);
            MountConfig mount = (MountConfig) GameData.PetRegistry.get(Integer.valueOf(currentLevel.getMountIndex()));
            // Ends as the last row whose next-level value beats the current one, or 0 if none
            // does; the bouncing arrow is placed on that row.
            int maxRow1 = 0;

            for(int row = 0; row < 5; ++row) {
                ImageActor currentRow = new ImageActor(GameContext.instance.gameAtlas.findRegion("76"), 424.0F, 70.0F, 0);
                ImageActor nextRow = new ImageActor(GameContext.instance.gameAtlas.findRegion("77"), 424.0F, 70.0F, 0);
                // Default row y is row * 38 + 117; the switch then moves rows 1, 2 and 4 to 156,
                // 194 and 271.
                currentRow.setPosition(531.0F, (float)(row * 38 + 117));
                nextRow.setPosition(531.0F, (float)(row * 38 + 117));
                float currentValue = 0.0F;
                float nextValue = 0.0F;
                switch(row) {
                    case 0:
                        currentValue = currentLevel.getFirstStat();
                        nextValue = nextLevel.getFirstStat();
                        if(nextValue > currentValue) {
                            maxRow1 = 0;
                        }
                        break;
                    case 1:
                        currentValue = currentLevel.getSecondStat();
                        nextValue = nextLevel.getSecondStat();
                        currentRow.setPosition(531.0F, 156.0F);
                        nextRow.setPosition(531.0F, 156.0F);
                        if(nextValue > currentValue) {
                            maxRow1 = 1;
                        }
                        break;
                    case 2:
                        currentValue = currentLevel.getThirdStat();
                        nextValue = nextLevel.getThirdStat();
                        currentRow.setPosition(531.0F, 194.0F);
                        nextRow.setPosition(531.0F, 194.0F);
                        if(nextValue > currentValue) {
                            maxRow1 = 2;
                        }
                        break;
                    case 3:
                        currentValue = currentLevel.getFourthStat();
                        nextValue = nextLevel.getFourthStat();
                        if(nextValue > currentValue) {
                            maxRow1 = 3;
                        }
                        break;
                    case 4:
                        currentValue = currentLevel.getFifthStat();
                        nextValue = nextLevel.getFifthStat();
                        currentRow.setPosition(531.0F, 271.0F);
                        nextRow.setPosition(531.0F, 271.0F);
                        if(nextValue > currentValue) {
                            maxRow1 = 4;
                        }
                }

                addValueLabel(this.levelGroup, currentValue, row);
                // The full-bar value for this row is the stat at the last level, taken from column
                // row + 3 of the mount's level table.
                float maxValue = mount.getLevels()[currentLevel.getMaxLevel() - 1][row + 3];
                int fillX1 = GameContext.instance.gameAtlas.findRegion("76").getRegionX();
                float fillY1 = GameContext.instance.gameAtlas.findRegion("76").getRegionY() - currentRow.getHeight();
                // Fill width is current / max of the bar width; a stat of 30 out of 120 on a 160
                // px bar shows 40 px.
                currentRow.setClip(fillX1, fillY1, currentValue / maxValue * currentRow.getWidth(), currentRow.getHeight());
                int fillX2 = GameContext.instance.gameAtlas.findRegion("77").getRegionX();
                float fillY2 = GameContext.instance.gameAtlas.findRegion("77").getRegionY() - nextRow.getHeight();
                nextRow.setClip(fillX2, fillY2, nextValue / maxValue * nextRow.getWidth(), nextRow.getHeight());
                if(this.selectedIndex != 2) {
                    // nextRow goes in first so the current fill draws over it, and only the gain
                    // to the next level shows beyond it.
                    this.levelGroup.addActor(nextRow);
                    this.levelGroup.addActor(currentRow);
                    // A cap marks rows already at their maximum.
                    if(currentValue / maxValue >= 1.0F) {
                        TextureAtlas.AtlasRegion capRegion = GameContext.instance.gameAtlas.findRegion("52");
                        ImageActor cap = new ImageActor(capRegion, currentRow.getX() + currentRow.getWidth() / 2.0F, currentRow.getY() + currentRow.getHeight() / 2.0F, 4);
                        this.levelGroup.addActor(cap);
                    }
                }
            }

            // Arrow y follows the chosen row: row 3 gives 3 * 38 + 121 = 235.
            this.levelArrow = new ImageActor(GameContext.instance.gameAtlas.findRegion("74"), 514.0F, (float)(maxRow1 * 38 + 121), 4);
            BadgeSprite rangeLabel = new BadgeSprite(GameContext.commonAtlas.findRegion("027"),
                    new StringBuilder(String.valueOf(currentLevel.getRange())).toString(), ".", -7, 4);
            rangeLabel.setPosition(559.0F, 317.0F);
            BadgeSprite cooldownLabel = new BadgeSprite(GameContext.commonAtlas.findRegion("027"),
                    new StringBuilder(String.valueOf(currentLevel.getCooldown())).toString(), ".", -7, 4);
            cooldownLabel.setPosition(559.0F, 341.0F);
            ImageActor scoreIcon = new ImageActor(GameContext.instance.gameAtlas.findRegion("92a"), 543.0F, 367.0F, 4);
            BadgeSprite scoreAmountLabel = new BadgeSprite(GameContext.commonAtlas.findRegion("027"),
                    new StringBuilder(String.valueOf(currentLevel.getScore())).toString(), ".", -7, 4);
            scoreAmountLabel.setPosition(559.0F, 366.0F);
            ButtonActor upgradeButton = new ButtonActor(GameContext.instance.gameAtlas.findRegion("78"),
                    GameContext.instance.gameAtlas.findRegion("78"), bg.getX() + 223.0F, bg.getY() + 325.0F, "upButton", 0);
            ImageActor max = new ImageActor(GameContext.instance.gameAtlas.findRegion("79"), upgradeButton.getX() + upgradeButton.getWidth(), upgradeButton.getY() + upgradeButton.getHeight(), 3);
            DigitLabel upgradeCost = new DigitLabel(GameContext.instance.gameAtlas.findRegion("056"), 603.0F, 384.0F, 4, 0.0F, currentLevel.getUpgradeCost());
            upgradeCost.setPosition(744.0F, 380.0F);
            ImageActor scoreCoin;
            if(currentLevel.getCurrencyType() == 0) {
                scoreCoin = new ImageActor(GameContext.instance.gameAtlas.findRegion("032"), 0.0F, 0.0F, 4);
            } else {
                scoreCoin = new ImageActor(GameContext.commonAtlas.findRegion("042"), 0.0F, 0.0F, 4);
            }

            // Places the coin just left of the cost text, measured from the label's centre: x
            // minus half the text width, minus the coin width, plus 10.
            scoreCoin.setPosition(upgradeCost.getX() - upgradeCost.getTextWidth() / 2.0F - scoreCoin.getWidth() + 10.0F, upgradeCost.getY());
            ImageActor upgradeCoin;
            // The purchase coin depends on the mount index, while the upgrade coin above depends
            // on the currency type.
            if(this.selectedIndex == 0) {
                upgradeCoin = new ImageActor(GameContext.instance.gameAtlas.findRegion("032"), 0.0F, 0.0F, 4);
            } else {
                upgradeCoin = new ImageActor(GameContext.commonAtlas.findRegion("042"), 0.0F, 0.0F, 4);
            }

            upgradeCoin.setPosition(482.0F, 426.0F);
            DigitLabel upgradeCostLabel = new DigitLabel(GameContext.instance.gameAtlas.findRegion("29"), 603.0F, 384.0F, 0, 0.0F, currentLevel.getCost());
            upgradeCostLabel.setPosition(upgradeCoin.getX() + 20.0F, upgradeCoin.getY() - 15.0F);
            ButtonActor unlockButton = new ButtonActor(GameContext.instance.gameAtlas.findRegion("78"), GameContext.instance.gameAtlas.findRegion("78"), 640.0F, 390.0F, "buyButton", 0);
            ImageActor unlockDiamond = new ImageActor(GameContext.instance.gameAtlas.findRegion("093"), bg.getX() + 225.0F, bg.getY() + 350.0F, 4);
            ImageActor upgradeArrow = new ImageActor(GameContext.instance.gameAtlas.findRegion("74"), 628.0F, 330.0F, 4);
            EffectActor unlockEffect = this.buyEffect.spawn(unlockButton.getX() + unlockButton.getWidth() / 2.0F, unlockButton.getY() + unlockButton.getHeight() / 2.0F);
            EffectActor upgradeEffectActor = this.upgradeEffect.spawn(upgradeButton.getX() + upgradeButton.getWidth() / 2.0F, upgradeButton.getY() + upgradeButton.getHeight() / 2.0F);
            // At the top level the upgrade controls and both arrows are hidden and the max marker
            // is shown.
            if(this.currentStep >= currentLevel.getMaxLevel()) {
                max.setVisible(true);
                upgradeButton.setVisible(false);
                upgradeEffectActor.setVisible(false);
                upgradeCost.setVisible(false);
                scoreCoin.setVisible(false);
                this.levelArrow.setVisible(false);
                upgradeArrow.setVisible(false);
            } else {
                max.setVisible(false);
                upgradeButton.setVisible(true);
                upgradeEffectActor.setVisible(true);
                upgradeCost.setVisible(true);
                scoreCoin.setVisible(true);
            }

            // Owned mounts hide all purchase controls. Locked mounts hide every upgrade control.
            // Mount 3 then shows only the diamond image in place of the unlock button, and other
            // locked mounts keep the unlock button, its effect, coin and price.
            if(this.unlocked) {
                unlockButton.setVisible(false);
                unlockEffect.setVisible(false);
                upgradeCoin.setVisible(false);
                upgradeCostLabel.setVisible(false);
                unlockDiamond.setVisible(false);
            } else {
                if(this.selectedIndex == 3) {
                    unlockButton.setVisible(false);
                    unlockEffect.setVisible(false);
                    upgradeCoin.setVisible(false);
                    upgradeCostLabel.setVisible(false);
                    unlockDiamond.setVisible(true);
                } else {
                    unlockDiamond.setVisible(false);
                }

                upgradeButton.setVisible(false);
                upgradeEffectActor.setVisible(false);
                upgradeCost.setVisible(false);
                scoreCoin.setVisible(false);
                this.levelArrow.setVisible(false);
                upgradeArrow.setVisible(false);
            }

            this.levelGroup.addActor(max);
            this.levelGroup.addActor(unlockButton);
            this.levelGroup.addActor(unlockEffect);
            this.levelGroup.addActor(unlockDiamond);
            this.levelGroup.addActor(upgradeCostLabel);
            this.levelGroup.addActor(upgradeCoin);
            this.levelGroup.addActor(upgradeButton);
            this.levelGroup.addActor(upgradeEffectActor);
            this.levelGroup.addActor(cooldownLabel);
            this.levelGroup.addActor(rangeLabel);
            this.levelGroup.addActor(scoreCoin);
            this.levelGroup.addActor(upgradeCost);
            this.levelGroup.addActor(scoreIcon);
            this.levelGroup.addActor(scoreAmountLabel);
            // Origin at the bottom centre, so the endless 1.0 to 1.1 pulse, one second per cycle,
            // grows from the arrow's base.
            this.levelArrow.setOrigin(this.levelArrow.getWidth() / 2.0F, this.levelArrow.getHeight());
            this.levelArrow.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 0.5F), Actions.scaleTo(1.0F, 1.0F, 0.5F))));
            // Uses levelArrow's size for the origin; both arrows come from region 74, so the sizes
            // are the same.
            upgradeArrow.setOrigin(this.levelArrow.getWidth() / 2.0F, this.levelArrow.getHeight());
            upgradeArrow.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 0.5F), Actions.scaleTo(1.0F, 1.0F, 0.5F))));
            this.levelGroup.addActor(this.levelArrow);
            this.levelGroup.addActor(upgradeArrow);
            upgradeButton.setListener(new SelectedDetailListener(this));
            unlockButton.setListener(new PurchaseItemListener(this));
        } else {
            LevelConfig mount1 = new LevelConfig(3, 1);
            MountConfig row1 = (MountConfig) GameData.PetRegistry.get(Integer.valueOf(mount1.getMountIndex()));

            for(maxRow = 0; maxRow < 5; ++maxRow) {
                ImageActor statBar = new ImageActor(GameContext.instance.gameAtlas.findRegion("76"), 424.0F, 70.0F, 0);
                statBar.setPosition(531.0F, (float)(maxRow * 38 + 117));
                float currentValue1 = 0.0F;
                switch(maxRow) {
                    case 0:
                        currentValue1 = mount1.getFirstStat();
                        break;
                    case 1:
                        currentValue1 = mount1.getSecondStat();
                        statBar.setPosition(531.0F, 156.0F);
                        break;
                    case 2:
                        currentValue1 = mount1.getThirdStat();
                        statBar.setPosition(531.0F, 194.0F);
                        break;
                    case 3:
                        currentValue1 = mount1.getFourthStat();
                        break;
                    case 4:
                        currentValue1 = mount1.getFifthStat();
                        statBar.setPosition(531.0F, 271.0F);
                }

                addValueLabel(this.levelGroup, currentValue1, maxRow);
                float maxValue1 = row1.getLevels()[mount1.getMaxLevel() - 1][maxRow + 3];
                int fillX = GameContext.instance.gameAtlas.findRegion("76").getRegionX();
                float fillY = GameContext.instance.gameAtlas.findRegion("76").getRegionY() - statBar.getHeight();
                statBar.setClip(fillX, fillY, currentValue1 / maxValue1 * statBar.getWidth(), statBar.getHeight());
                this.levelGroup.addActor(statBar);
            }

            BadgeSprite rangeLabe = new BadgeSprite(GameContext.commonAtlas.findRegion("027"), 0, ".", -7, 4);
            rangeLabe.setPosition(559.0F, 317.0F);
            BadgeSprite cooldownLabe = new BadgeSprite(GameContext.commonAtlas.findRegion("027"), 0, ".", -7, 4);
            cooldownLabe.setPosition(559.0F, 341.0F);
            this.levelGroup.addActor(rangeLabe);
            this.levelGroup.addActor(cooldownLabe);
        }

        // Slides in from one screen width to the right; in both cases the panel sits 14 px lower.
        if(animate) {
            this.levelGroup.setPosition(848.0F, -14.0F);
            this.levelGroup.addAction(Actions.moveBy(-848.0F, 0.0F, 0.3F, Interpolation.pow3Out));
        } else {
            this.levelGroup.setPosition(0.0F, -14.0F);
        }

        this.addActor(this.levelGroup);
    }

    private void buildBallRing() {
        this.ballsBuilt = false;
        if(this.ballGroup != null) {
            // Clears the old ring's children before a new ActionRunner replaces the field.
            this.ballGroup.clear();
        }

        this.ballGroup = new ActionRunner();
        ImageActor ring = new ImageActor(GameContext.instance.gameAtlas.findRegion("63"), 70.0F, 430.0F, 0, true);
        this.leftBall = new ImageActor(GameContext.instance.gameAtlas.findRegion("61"), 333.0F, 410.0F, 4, true);
        this.rightBall = new ImageActor(GameContext.instance.gameAtlas.findRegion("62"), 513.0F, 410.0F, 4, true);
        this.ballIcons = new Array();

        // Makes twice as many balls as mount icons, six for three mounts; each ball's name holds
        // its index as text.
        for(int i = 0; i < this.mountIcons.size * 2; ++i) {
            String regionName = this.ballRegionNames[i];
            ImageActor icon = new ImageActor(GameContext.instance.gameAtlas.findRegion(regionName), (float)(i * 80 + 82), 437.0F, 4, true);
            icon.setName(new StringBuilder(String.valueOf(i)).toString());
            this.ballIcons.add(icon);
            icon.addListener(new SlideClickListener(this, icon));
        }

        this.ballGroup.addActor(ring);

        int index;
        for(index = 0; index < this.ballIcons.size; ++index) {
            this.ballGroup.addActor((ImageActor)this.ballIcons.get(index));
        }

        // Direction 0 places the balls and side balls without turning the ring; ball 0 supplies
        // the reference width.
        this.arrangeBalls((ImageActor)this.ballIcons.get(0), this.ballIcons, 0.0F);
        this.ballGroup.addListener(new PagePanGestureListener(this));
        // Side balls join the ring only when a mount is equipped, though arrangeBalls has already
        // positioned them either way.
        if(GameData.PlayerData.isMountEquipped()) {
            this.ballGroup.addActor(this.leftBall);
            this.ballGroup.addActor(this.rightBall);
        }

        // Clips the ring's drawing to x 0 to 385 over the full height.
        this.ballGroup.setClipArea(0, 0, 385, 480);
        this.mainGroup.addActor(this.ballGroup);
        // Half-size arrow effects and small hit boxes beside the ring, alongside the larger ones
        // at the panel edges.
        this.leftArrowEffect.spawn(30.0F, 435.0F, this.mainGroup).setScale(0.5F, 0.5F);
        this.rightArrowEffect.spawn(400.0F, 435.0F, this.mainGroup).setScale(0.5F, 0.5F);
        this.addHitArea(20, 422, 20, 25, this.mountIcons, false);
        this.addHitArea(380, 422, 20, 25, this.mountIcons, true);
    }

    /**
     * Wraps ResetCallback as an action; every slide and snap sequence in this class ends with it.
     */
    final Action createCloseAction() {
        return ActionFactory.create(new ResetCallback(this));
    }

    public final void hide() {
        // Slides the stat panel right and the mount panel left by one screen width while the
        // backdrop fades, all over 0.3 s.
        this.levelGroup.addAction(Actions.moveBy(848.0F, 0.0F, 0.3F));
        this.mainGroup.addAction(Actions.moveBy(-848.0F, 0.0F, 0.3F));
        this.backdrop.addAction(Actions.alpha(0.0F, 0.3F));
        Action callbackAction = ActionFactory.create(new CarouselResetCallback(this));
        // The 0.3 s delay equals the slide time, so the callback runs once the panels are off
        // screen.
        this.addAction(Actions.sequence(Actions.delay(0.3F), callbackAction));
    }

    public final void upgrade(final int mountIndex) {
        // Both balances are read up front; which one is spent depends on the config's currency
        // type.
        int playerScore = GameData.PlayerData.getGold();
        int playerBadgeCount = GameData.PlayerData.getDiamonds();
        // Built from this.currentStep, the level of the mount shown in the panel, not from a level
        // looked up for mountIndex.
        LevelConfig config = new LevelConfig(mountIndex, this.currentStep);
        // Type 0 spends gold and type 1 spends diamonds; any other type skips both payment and the
        // level change but still runs the refresh and progress steps below.
        if(config.getCurrencyType() == 0) {
            // Rejects the upgrade when the balance would go negative: 500 gold against a cost of
            // 600 fails, while exactly 600 leaves 0 and passes. Nothing is spent or saved on
            // failure.
            if(playerScore - config.getUpgradeCost() < 0) {
                SoundPlayer.play("u_buttom.ogg");
                GameContext.instance.showInsufficientFunds(0);
                return;
            }

            GameData.PlayerData.setGold(playerScore - config.getUpgradeCost());
            GameContext.applyReward(8, config.getUpgradeCost());
            // Saves the new balance before the level is written; the final save at the end stores
            // the level.
            SaveManager.save(GameData.PlayerData);
            // config now holds the next level, which is written to the matching saved field below.
            config.setLevel(config.getLevel() + 1);
            if(Settings2.logEnabled) {
                // Logs an event whose text joins the mount's name and its new level.
                GameMain.sdkCallback.recordEvent("\u5750\u9a91_" + config.getName() + "_\u7b49\u7ea7_" + config.getLevel());
            }

            // Mounts 0 to 2 also apply their own reward code; mount 3 only stores the level.
            switch(config.getMountIndex()) {
                case 0:
                    GameData.PlayerData.setFirstMountLevel(config.getLevel());
                    GameContext.applyReward(19, 0);
                    break;
                case 1:
                    GameData.PlayerData.setSecondMountLevel(config.getLevel());
                    GameContext.applyReward(21, 0);
                    break;
                case 2:
                    GameData.PlayerData.setThirdMountLevel(config.getLevel());
                    GameContext.applyReward(23, 0);
                    break;
                case 3:
                    GameData.PlayerData.setFourthMountLevel(config.getLevel());
                    break;
                default:
                    break;
            }
        } else if(config.getCurrencyType() == 1) {
            // Same check and steps as the gold branch, applied to diamonds.
            if(playerBadgeCount - config.getUpgradeCost() < 0) {
                SoundPlayer.play("u_buttom.ogg");
                GameContext.instance.showInsufficientFunds(1);
                return;
            }

            GameData.PlayerData.setDiamonds(playerBadgeCount - config.getUpgradeCost());
            GameContext.applyReward(8, config.getUpgradeCost());
            SaveManager.save(GameData.PlayerData);
            config.setLevel(config.getLevel() + 1);
            if(Settings2.logEnabled) {
                GameMain.sdkCallback.recordEvent("\u5750\u9a91_" + config.getName() + "_\u7b49\u7ea7_" + config.getLevel());
            }

            switch(config.getMountIndex()) {
                case 0:
                    GameData.PlayerData.setFirstMountLevel(config.getLevel());
                    GameContext.applyReward(19, 0);
                    break;
                case 1:
                    GameData.PlayerData.setSecondMountLevel(config.getLevel());
                    GameContext.applyReward(21, 0);
                    break;
                case 2:
                    GameData.PlayerData.setThirdMountLevel(config.getLevel());
                    GameContext.applyReward(23, 0);
                    break;
                case 3:
                    GameData.PlayerData.setFourthMountLevel(config.getLevel());
                    break;
                default:
                    break;
            }
        }

        // The badge actor is taken off the ui layer before the bottom bar is rebuilt.
        LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
        GameContext.instance.buildBottomBar();
        SoundPlayer.play("u_level_up.ogg");
        // Tested before the 5 points are added, so the level rises as the count moves from 95 to
        // 100 or from 195 to 200; a count that isn't 95 modulo 100, such as 97, never triggers it.
        if(GameData.PlayerData.getProgressPoints() % 100 == 95) {
            GameData.PlayerData.setProgressLevel(GameData.PlayerData.getProgressLevel() + 1);
        }

        GameData.PlayerData.setProgressPoints(GameData.PlayerData.getProgressPoints() + 5);
        // Rebuild in this order: buildMountPanel re-reads the new level from saved data, and
        // buildLevelPanel then uses it.
        this.buildMountPanel(false);
        this.buildLevelPanel(false);
        // These effects go into the new mainGroup, so they must follow the rebuild.
        GameContext.leftButton = GameContext.starEffect.spawn(165.0F, 250.0F, this.mainGroup);
        GameContext.loginAwardHelper = GameContext.starEffectLeft.spawn(165.0F, 250.0F, this.mainGroup);
        GameContext.activeDialog = GameContext.dialogEffect.spawn(150.0F, 117.0F, this.mainGroup);
        if(this.levelArrow != null) {
            // Levels 1, 6, 11 and so on put the effect at arrow y + 147; every other level puts it
            // at arrow y - 36.
            if(this.currentStep % 5 == 1) {
                GameContext.activeDialog = GameContext.dialogEffect.spawn(this.levelArrow.getX() + 55.0F, this.levelArrow.getY() + 147.0F, this.levelGroup);
            } else {
                GameContext.activeDialog = GameContext.dialogEffect.spawn(this.levelArrow.getX() + 55.0F, this.levelArrow.getY() - 36.0F, this.levelGroup);
            }
        }

        GameContext.applyReward(13, 0);
        GameContext.applyReward(15, 0);
        GameContext.applyReward(17, 0);
        // The second save stores the new mount level and the progress changes made after the first
        // save.
        SaveManager.save(GameData.PlayerData);
    }
}
