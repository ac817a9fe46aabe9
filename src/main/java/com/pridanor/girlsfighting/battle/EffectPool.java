/*
 * Pool of PooledEffect instances with initial capacity 100 that keeps at most 400 free.
 */
package com.pridanor.girlsfighting.battle;

import com.badlogic.gdx.utils.Pool;

/** Object pool for PooledEffect instances. */
final class EffectPool extends Pool {
    EffectPool() {
        super(100, 400);
    }

    @Override
    protected final Object newObject() {
        return new PooledEffect();
    }
}
