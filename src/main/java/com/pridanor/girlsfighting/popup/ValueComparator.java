/*
 * Orders RewardInfo objects in ascending getValue order by subtracting the values; for example, 3
 * against 7 gives -4, so 3 comes first.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.RewardInfo;
import java.util.Comparator;

final class ValueComparator implements Comparator {
    final GameContext screen;

    ValueComparator(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public final int compare(Object a, Object b) {
        RewardInfo lb1 = (RewardInfo) a;
        RewardInfo lb2 = (RewardInfo) b;
        return lb1.getValue() - lb2.getValue();
    }
}
