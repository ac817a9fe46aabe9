/*
 * Group that draws its children with additive blending, then sets the batch back to standard
 * source-alpha blending so actors drawn after it blend normally.
 */
package com.pridanor.girlsfighting.battle;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group whose children are drawn with additive blending.
 */
public final class BlendGroup extends Group {
    public BlendGroup() {
        // Without transform, children draw in the parent's coordinates and the group adds no
        // per-draw batch flush.
        this.setTransform(false);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        super.draw(batch, parentAlpha);
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }
}
