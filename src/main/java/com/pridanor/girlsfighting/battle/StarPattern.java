package com.pridanor.girlsfighting.battle;

/**
 * A star group of GameData.patterns: its stars and the bonus paid when all are collected in a row.
 */
public final class StarPattern {
	public PointInfo[] stars;
	public int bonus;
}
