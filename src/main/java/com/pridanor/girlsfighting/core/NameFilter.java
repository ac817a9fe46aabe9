package com.pridanor.girlsfighting.core;

/** Names the name dialog refuses (compared ignoring case), one group per row. */
public final class NameFilter {
	public static String[][] blockedNames = {
		{ "admin", "administrator", "gm", "system", "official" },
		{ "guest", "player", "null", "test" },
	};
}
