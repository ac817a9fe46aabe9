/*
 * Pooled sprite that draws one atlas region with a hit box, an alignment mode and an optional
 * source rectangle. The obtain factories take an instance from POOL, set the region and call init,
 * which sizes the actor from that region. release returns the sprite to POOL, and reset clears it
 * and releases any master EffectActor. Instances made by obtainAttached are type 14; on their
 * first act call they start an AttachFollower so the master keeps tracking them.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.DebugDraw;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pool.Poolable;

/**
 * Pooled actor that draws a texture region with a bounds array.
 *
 * <p>Type 14 instances keep their master {@link EffectActor} centred on them.</p>
 */
public class PooledEffect extends Actor implements Poolable {
    /**
     * Double-release guard, cleared by init on each new use.
     */
    boolean released = false;

    /**
     * Pool that keeps at most 400 free instances; the static block fills it at class load.
     */
    static Pool POOL = new EffectPool();
    static {
        for (int i = 0; i < 400; i++) {
            POOL.free(new PooledEffect());
        }
    }

    private float[] bounds;
    /**
     * Value stored and read back by callers through setProgress and getProgress; reset sets it to
     * 0.
     */
    private float progress;
    private int type;
    private TextureRegion region;
    private boolean additive;
    private float[] srcRect;
    private int alignMode;
    /**
     * Makes sure the follower action is added to master only once per use; reset clears it.
     */
    private boolean repeatStarted = false;

    /**
     * Owned effect: reset releases it, so it lasts only for this use of the sprite.
     */
    EffectActor master;

    // ---- Factory methods ----

    static PooledEffect obtainAttached(AtlasRegion region, float x, float y, EffectActor master) {
        // region must be set before init, which reads its size; null bounds make the whole frame
        // the hit box.
        PooledEffect effect = (PooledEffect) POOL.obtain();
        effect.region = region;
        effect.init(x, y, null, 14);
        effect.master = master;
        return effect;
    }

    static PooledEffect obtain(AtlasRegion region, float x, float y, float[] bounds, int type) {
        PooledEffect effect = (PooledEffect) POOL.obtain();
        effect.region = region;
        effect.init(x, y, bounds, type);
        return effect;
    }

    public static void prefill() {
        for (int i = 0; i < 400; i++) {
            POOL.free(new PooledEffect());
        }
    }

    // ---- State ----

    private void init(float x, float y, float[] bounds, int type) {
        // Example: a 48 by 24 region with null bounds gives a 48 by 24 actor with bounds {0, 0,
        // 48, 24}; bounds that are passed in are kept by reference, not copied.
        setPosition(x, y);
        this.alignMode = 0;
        setWidth(region.getRegionWidth());
        setHeight(region.getRegionHeight());

        if (bounds == null) {
            this.bounds = new float[] { 0.0f, 0.0f, getWidth(), getHeight() };
        } else {
            this.bounds = bounds;
        }

        super.setTouchable(Touchable.disabled);
        this.type = type;
        this.additive = false;
        this.released = false;
    }

    // ---- Accessors ----

    public final float getBound(int index) {
        return bounds[index];
    }

    public final void setProgress(float value) {
        this.progress = value;
    }

    public final float getProgress() {
        return progress;
    }

    public final int getType() {
        return type;
    }

    public final float[] getBounds() {
        return bounds;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Type 14: the master effect is repositioned onto this actor every frame
        if (type == 14 && !repeatStarted) {
            // Requires master, which obtainAttached supplies along with type 14.
            RunnableAction runAction = Actions.run(new AttachFollower(this));
            master.addAction(Actions.repeat(-1, runAction));
            // Set right after adding the follower so later act calls do not stack more repeating
            // followers.
            repeatStarted = true;
        }
    }

    // ---- Rendering ----

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float width = getWidth();
        float height = getHeight();
        float originX = getOriginX();
        float originY = getOriginY();
        float scaleX = getScaleX();
        float scaleY = getScaleY();
        float rotation = getRotation();

        // Alignment shifts the draw position according to alignMode, which init and reset set to
        // 0.
        float x = RandomUtil.alignX(getX(), width, alignMode);
        float y = RandomUtil.alignY(getY(), height, alignMode);

        Color color = getColor();
        // The blend mode is switched only for additive draws, and the matching call after drawing
        // sets it back.
        if (additive) {
            batch.setBlendFunction(770, 1);
        }
        // Actor alpha is multiplied by parentAlpha, so fading a parent also fades this sprite.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        // bounds[0] and bounds[1] offset the picture from the aligned position.
        float drawX = bounds[0] + x;
        float drawY = bounds[1] + y;

        // The source-rect path draws the texture at its source pixel size with no origin, scale or
        // rotation; the region path applies all three.
        if (srcRect != null) {
            // Source-rect mode: clip the atlas texture to a sub-region
            batch.draw(region.getTexture(),
                    drawX, drawY,
                    (int) srcRect[0], (int) srcRect[1],
                    (int) srcRect[2], (int) srcRect[3]);
        } else {
            // Full frame mode: draw the whole TextureRegion
            batch.draw(region, drawX, drawY,
                    originX, originY,
                    width, height,
                    scaleX, scaleY,
                    rotation);
        }

        // Debug overlay for the bounds
        if (GameMain.debugMode) {
            // The outline uses the unaligned position and the hit box size.
            DebugDraw.rect(batch, Color.RED, getX(), getY(), bounds[2], bounds[3]);
        }

        if (additive) {
            batch.setBlendFunction(770, 771);
        }
    }

    // ---- Pool lifecycle ----

    public final void release() {
        // The first call removes the actor and frees it; later calls do nothing until init runs
        // again.
        if (!released) {
            super.remove();
            POOL.free(this);
            released = true;
        }
    }

    @Override
    public void reset() {
        // The master effect is owned by this sprite and goes back with it; nulling it keeps a
        // later reset from releasing it again.
        if (master != null) {
            master.release();
            master = null;
        }
        bounds = null;
        srcRect = null;
        alignMode = 0;
        type = 0;
        region = null;
        progress = 0.0f;
        repeatStarted = false;
        setSize(0.0f, 0.0f);
        setPosition(0.0f, 0.0f);
        setRotation(0.0f);
        setScale(1.0f, 1.0f);
        setOrigin(0.0f, 0.0f);
        setColor(1, 1, 1, 1);
        setVisible(true);
        // clear removes actions and listeners before the instance is reused.
        clear();
    }
}
