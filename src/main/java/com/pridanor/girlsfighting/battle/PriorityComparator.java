package com.pridanor.girlsfighting.battle;

import java.util.Comparator;

/**
 * Comparator used by PlayMeteorListener: treats every pair as equal, so a
 * stable sort keeps the existing order.
 */
final class PriorityComparator implements Comparator {
    final PlayMeteorListener owner;

    PriorityComparator(PlayMeteorListener owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Both arguments are ignored, so every pair gets the same result.
        return 0;
    }
}
