/*
 * Pool of MapObject instances with initial capacity 200 that keeps at most 800 free.
 */
package com.pridanor.girlsfighting.battle;

import com.badlogic.gdx.utils.Pool;

final class MapObjectPool extends Pool {
    MapObjectPool() {
        super(200, 800);
    }

    @Override
    protected final Object newObject() {
        return new MapObject();
    }
}
