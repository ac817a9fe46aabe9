package com.pridanor.girlsfighting.battle;

import java.util.Comparator;

/**
 * Comparator used by PlayMeteorListener: returns -1 when the listener's
 * MapObject is of type 6, else 0.
 */
final class PriorityComparator implements Comparator {
    final PlayMeteorListener owner;

    PriorityComparator(PlayMeteorListener owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Both arguments are ignored, so every pair gets the same result.
        return owner.owner.getType() == 6 ? -1 : 0;
    }
}
