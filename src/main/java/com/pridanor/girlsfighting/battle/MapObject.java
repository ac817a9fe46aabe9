/*
 * Pooled battle-map actors such as pickups, traps and scrolling hazards, whose act step runs setup
 * for their type during their first act calls. The factories obtain an instance from POOL and call
 * setup. draw decides onScreen, and act does nothing until a draw has found the object visible, so
 * visibility gates the scripted actions. Types 6 and 15 chain listener callbacks (alert, then
 * meteor or scroll) through action sequences, and types 6, 10, 15 and 16 hand their effect to a
 * follower. release returns the object to POOL, where reset clears its state and releases the
 * attached effect.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.actor.ActorBase;
import com.pridanor.girlsfighting.engine.actor.FinishListener;
import com.pridanor.girlsfighting.core.DebugDraw;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.popup.BattleStage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pool.Poolable;

/**
 * Pooled map object whose behaviour in {@link #act(float)} depends on its type.
 *
 * <p>Objects off screen are not drawn, except type 6, which is always drawn.</p>
 */
public class MapObject extends ActorBase implements Poolable {
    /**
     * Guards release so the object is freed to POOL only once per use; setup clears it when a
     * factory hands the object out again.
     */
    boolean released = false;

    /**
     * Shared pool that keeps at most 800 free objects; obtain reuses a free instance or builds one
     * through MapObjectPool.newObject.
     */
    static Pool POOL = new MapObjectPool();

    /**
     * Fills the pool at class load so early factory calls reuse instances; frees beyond the pool's
     * maximum of 800 keep no object.
     */
    static
    {
        for (int i = 0; i < 800; i++)
        {
            MapObject.POOL.free(new MapObject());
        }
    }


    /**
     * Written by draw each frame and read by act; reset sets it false, so a reused object does not
     * act until it has been drawn inside the view.
     */
    private boolean onScreen;
    /**
     * Selects the scripted behaviour in act, where only 5, 6, 10, 13, 15 and 16 have steps;
     * createTagged fixes it to 2 and reset sets it to 0.
     */
    private int type;

    private boolean marked;
    private boolean consumed;
    private int variant;
    private String tag;
    private float delay;
    /**
     * Hit box relative to the position, laid out as {x, y, width, height}; getBound and the debug
     * outline read it.
     */
    private float[] bounds;
    /**
     * Counts act calls made while on screen and is capped at 31 by act; reset sets it back to 0.
     */
    private int frame;

    /**
     * Set by FinishCallback when the current animation ends; load and playAnimation clear it.
     */
    boolean triggered;

    /**
     * Attached particle effect owned by this object: reset releases it, and the follower runnables
     * move it with the object.
     */
    EffectActor effect;
    /**
     * Alert effect set by the alert-spawning listeners of types 6 and 15; PlayMeteorListener
     * releases it.
     */
    EffectActor alert;

    /**
     * One listener per object; load and playAnimation reinstall it so each new animation reports
     * its end here.
     */
    FinishListener finishCallback = new FinishCallback(this);

// ---- Factory methods ----

    /**
     * Creates an object without custom bounds and clears its marked flag.
     */
    public static MapObject create(String group, String frameName, float x, float y, int type) {
        // setup fixes type and position; marked is cleared here, while the other factories leave
        // it as reset left it.
        MapObject obj = (MapObject) POOL.obtain();
        obj.setup(group, frameName, x, y, null, type);
        obj.marked = false;
        return obj;
    }

    /**
     * Creates an object with an attached effect.
     */
    public static MapObject createWithEffect(String group, String frameName, float x, float y, int type, EffectActor effect) {
        MapObject obj = (MapObject) POOL.obtain();
        obj.setup(group, frameName, x, y, null, type);
        // Attached after setup, so effect is non-null for types 6, 10, 15 and 16, whose act steps
        // dereference it at frame 2.
        obj.effect = effect;
        return obj;
    }

    /**
     * Creates an object with custom bounds.
     *
     * @param bounds  {x, y, width, height}
     */
    public static MapObject createWithBounds(String group, String frameName, float x, float y, float[] bounds, int type) {
        MapObject obj = (MapObject) POOL.obtain();
        obj.setup(group, frameName, x, y, bounds, type);
        return obj;
    }

    /**
     * Creates a type-2 object carrying a tag and a variant.
     */
    public static MapObject createTagged(String group, String frameName, float x, float y, float[] bounds, String tag, int variant) {
        MapObject obj = (MapObject) POOL.obtain();
        // Type 2 has no step in act; tag, consumed and variant are read back through getTag,
        // isConsumed and getVariant.
        obj.setup(group, frameName, x, y, bounds, 2);
        obj.tag = tag;
        obj.consumed = false;
        obj.variant = variant;
        return obj;
    }

    // ---- Pool lifecycle ----

    private void setup(String group, String frameName, float x, float y, float[] bounds, int type) {
        // super.load skips this class's override, so no finish callback is installed here and
        // triggered keeps the false value reset gave it.
        super.load(group, frameName);
        super.setTouchable(Touchable.disabled);
        setPosition(x, y);
        this.type = type;
        // reset sets bounds to null on every pooled object, so the hit box is built once per use;
        // a null argument takes the full current width and height.
        if (this.bounds == null) {
            setBoundsArray(bounds);
        }
        this.released = false;
    }

    /**
     * Adds another 800 new objects; any beyond the pool's maximum are not kept.
     */
    public static void prefill() {
        for (int i = 0; i < 800; i++) {
            POOL.free(new MapObject());
        }
    }

    private void playEffectLoop() {
        // Called on every act step for types 10, 15 and 16, but attaches the EffectFollower only
        // on the third act call, when frame is 2.
        if (frame == 2) {
            RunnableAction action = Actions.run(new EffectFollower(this));
            effect.addAction(Actions.repeat(-1, action));
        }
    }

    // ---- Accessors ----

    public final void setDelay(float delay) {
        this.delay = delay;
    }

    public final void setHitBounds(float x, float y, float w, float h) {
        this.bounds = new float[] { x, y, w, h };
    }

    /**
     * Reloading the frame reinstalls the finish callback and clears triggered, so isTriggered
     * reports only the end of this animation.
     */
    @Override
    public final void load(String group, String frameName) {
        super.load(group, frameName);
        this.setFinishCallback(finishCallback);
        this.triggered = false;
    }

    @Override
    public final void playAnimation(String group, String frameName, byte loops, boolean reverse) {
        // Same rule as load: a new animation restarts the finished report.
        super.playAnimation(group, frameName, loops, reverse);
        this.setFinishCallback(finishCallback);
        this.triggered = false;
    }

    public final void setBoundsArray(float[] bounds) {
        // Example: a 64 by 32 frame with null bounds gives {0, 0, 64, 32}; a given array is copied
        // value by value into a new array.
        if (bounds == null) {
            setHitBounds(0.0f, 0.0f, getWidth(), getHeight());
        } else {
            setHitBounds(bounds[0], bounds[1], bounds[2], bounds[3]);
        }
    }

    // ---- Frame-driven behavior ----

    @Override
    public void act(float delta) {
        // onScreen comes from the last draw, and skipping super.act also pauses this object's
        // actions while it is off screen.
        if (!onScreen) return;

        super.act(delta);

        // Frame counts act calls up to 31 and then stops, so the frame 1, 2 and 30 steps run
        // once each.
        if (frame <= 30) {
            switch (type) {
                case 5: // Trap appear sound
                    if (frame == 30) {
                        SoundPlayer.play("r_trap_appear.ogg");
                    }
                    break;

                case 6: // Scrolls left; alert, then meteor
                    if (frame == 1) {
                        // The per-act leftward step scales with scroll speed: scrollSpeed2 7.67
                        // gives -6 per act call, and 15.34 gives -12.
                        RepeatAction moveAction = Actions.repeat(-1,
                                Actions.moveBy((float)(-6.0f * BattleStage.scrollSpeed2 / 7.67), 0.0f, 0.0f));
                        addAction(moveAction);

                        // The wait before the alert shrinks as scroll speed rises: 7.67 gives
                        // about 0.94 s, and from about 11.71 up it is clamped to 0. The meteor
                        // step runs 0.9 s after the alert and releases it.
                        Action delayAction = Actions.delay((float) Math.max(0.0,
                                -0.233333 * BattleStage.scrollSpeed2 + 2.7333));
                        Action alertAction = ActionFactory.create(
                                new SpawnAlertListener(this));
                        Action delayAction2 = Actions.delay(0.9f);
                        Action meteorAction = ActionFactory.create(
                                new PlayMeteorListener(this));

                        Action seq = Actions.sequence(delayAction, alertAction, delayAction2, meteorAction);
                        addAction(seq);
                    }
                    // On the next act call the effect starts tracking the object through
                    // OffsetFollower, so type 6 needs an effect attached by this point.
                    if (frame == 2) {
                        RunnableAction offsetFollow = Actions.run(new OffsetFollower(this));
                        effect.addAction(Actions.repeat(-1, offsetFollow));
                    }
                    break;

                case 10: // Effect follows the object
                case 16:
                    playEffectLoop();
                    break;

                case 13: // Scrolls left
                    if (frame == 1) {
                        // -3 per act call at scrollSpeed2 7.67, half the type 6 step.
                        RepeatAction moveAction = Actions.repeat(-1,
                                Actions.moveBy((float)(-3.0f * BattleStage.scrollSpeed2 / 7.67), 0.0f, 0.0f));
                        addAction(moveAction);
                    }
                    break;

                case 15: // Rises, shows an alert, then gets its scroll action
                    if (frame == 1) {
                        // The rise height is read from MonsterActor.baseSpeed when frame 1 runs,
                        // so a later spawn that rewrites it does not change this object's rise.
                        Action riseAction = Actions.moveBy(0.0f,
                                MonsterActor.baseSpeed, 0.4f,
                                Interpolation.pow5Out);
                        Action alertAction = ActionFactory.create(
                                new SpawnCenteredAlertListener(this));
                        // The repeating scroll move, -20 per act call at scrollSpeed2 7.67, goes
                        // into a SpawnActorAction callback that the sequence reaches only after
                        // the 0.4 s rise, the alert and a 1 s wait.
                        Action delayAction = ActionFactory.create(
                                new SpawnActorAction(this,
                                        Actions.repeat(-1, Actions.moveBy(
                                                (float)(-20.0f * BattleStage.scrollSpeed2 / 7.67),
                                                0.0f, 0.0f))));
                        addAction(Actions.sequence(riseAction, alertAction, Actions.delay(1.0f), delayAction));
                    }
                    // Type 15 also makes its effect follow the object from frame 2, while the rise
                    // is still running.
                    playEffectLoop();
                    break;
            }
            frame++;
        }
    }

    /**
     * Index 0 to 3 follow the bounds layout; this is valid only after setup or setHitBounds,
     * because reset sets bounds to null.
     */
    public final float getBound(int index) {
        return bounds[index];
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float x = getX();
        float originX = getOriginX();
        float y = getY();
        float originY = getOriginY();
        float width = getWidth();
        float height = getHeight();

        // Visibility culling: non-type-6 objects skip drawing if off-screen
        if (type == 6 || RandomUtil.overlaps(x - originX, y - originY, width, height, 0)) {
            // Type 6 skips the overlap test, so it keeps acting and moving while outside the view.
            onScreen = true;
        } else {
            onScreen = false;
        }

        if (onScreen) {
            super.draw(batch, parentAlpha);

            // The debug outline shows the hit box, offset from the position by bounds[0] and
            // bounds[1].
            if (GameMain.debugMode) {
                Color c = Color.GREEN;
                float px = getX() + bounds[0];
                float py = getY() + bounds[1];
                DebugDraw.rect(batch, c, px, py, bounds[2], bounds[3]);
            }
        }
    }

    public final int getVariant() {
        return variant;
    }
    public final boolean isConsumed() {
        return consumed;
    }
    public final void consume() {
        consumed = true;
    }
    public final boolean isMarked() {
        return marked;
    }
    public final void mark() {
        marked = true;
    }
    public final String getTag() {
        return tag;
    }
    public final float getDelay() {
        return delay;
    }
    public final int getType() {
        return type;
    }
    public final boolean isTriggered() {
        return triggered;
    }

    // ---- Pool lifecycle ----

    public final void release() {
        // remove detaches the object from its parent before free resets it; the flag makes repeat
        // calls do nothing until the next factory call.
        if (!released) {
            remove();
            POOL.free(this);
            released = true;
        }
    }

    @Override
    public void reset() {
        super.reset();
        onScreen = false;
        type = 0;
        tag = null;
        marked = false;
        consumed = false;
        variant = 0;

        // The effect's lifetime is tied to this object, so a pooled object always comes back with
        // no effect attached.
        if (effect != null) {
            effect.release();
            effect = null;
        }
        setName(null);
        setSize(0.0f, 0.0f);
        setPosition(0.0f, 0.0f);
        setRotation(0.0f);
        setScale(1.0f, 1.0f);
        setOrigin(0.0f, 0.0f);
        setColor(1, 1, 1, 1);
        setVisible(true);

        // Cleared so setup builds a new hit box on the next use.
        bounds = null;

        triggered = false;
        delay = 0.0f;
        frame = 0;
        // clear drops any remaining actions and listeners, so repeating moves and sequences do not
        // carry over into the next use.
        clear();
    }
}
