package com.pridanor.girlsfighting.battle;

import java.util.Random;

/**
 * Random player names: for the name dialog, the local ranking rows and PK opponents. Names use
 * letters and digits only and stay within the name dialog's 11 characters.
 */
public final class NameGenerator {
	private static final String[] FEMALE = { "Lily", "Mia", "Luna", "Aiko", "Nana", "Yuki", "Rin", "Mei" };
	private static final String[] MALE = { "Kai", "Leo", "Ren", "Taro", "Jin", "Max", "Sora", "Ken" };
	private static final String[] TITLES = { "Swift", "Brave", "Lucky", "Happy", "Star", "Iron", "Wild", "Cool" };
	private static final Random random = new Random();

	private static String pick(String[] words) {
		return words[random.nextInt(words.length)];
	}

	public static String randomFemaleName() {
		return pick(FEMALE);
	}

	public static String randomMaleName() {
		return pick(MALE);
	}

	public static String nextName() {
		return random.nextBoolean() ? randomFemaleName() : randomMaleName();
	}

	public static String nextTitle() {
		return pick(TITLES) + nextName();
	}

	/** A name for the player: a name and a number from 10 to 999. */
	public static String generate() {
		return nextName() + (10 + random.nextInt(990));
	}
}
