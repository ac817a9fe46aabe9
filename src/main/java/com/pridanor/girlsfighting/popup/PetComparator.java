/*
 * Sorts pet ids by the key tier*10 + score, read from GameData.pets, with higher keys first. For
 * example, tier 2 with score 3 gives 23 and tier 1 with score 9 gives 19, so the tier-2 pet comes
 * first. Ids missing from GameData.pets make the cast or the call fail.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.PetInfo;

import java.util.Comparator;

/**
 * 宠物等级
 */
final class PetComparator implements Comparator {
    final GameContext screen;

    PetComparator(GameContext screen) {
        this.screen = screen;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        Integer id1 = (Integer) obj1;
        Integer id2 = (Integer) obj2;
        int tier2 = ((PetInfo) GameData.pets.get(id2)).tier();
        byte score2 = ((PetInfo) GameData.pets.get(id2)).score();
        int tier1 = ((PetInfo) GameData.pets.get(id1)).tier();
        byte score1 = ((PetInfo) GameData.pets.get(id1)).score();
        return (tier2 * 10 + score2) - (tier1 * 10 + score1);
    }
}
