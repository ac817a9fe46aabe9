package com.pridanor.girlsfighting.battle;

/** Marks the object through which the game's core reaches the Android activity (ActivityHolder). */
public interface ActivityCallback {
}
