/*
 * Compares two actors by x coordinate, returning -1, 1 or 0, so sorted actors run left to right;
 * the stage reference it stores is not consulted.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

/**
 * Actor按X位置排序比较器
 */
final class ActorXOrderComparator implements Comparator {

	final BattleStage screen;

	ActorXOrderComparator(BattleStage screen) {
		this.screen = screen;
	}

	@Override
	public final int compare(Object a, Object b) {
		// Both arguments must be Actor instances, or the cast throws ClassCastException.
		Actor actorA = (Actor) a;
		Actor actorB = (Actor) b;
		return actorA.getX() < actorB.getX() ? -1 : (actorA.getX() > actorB.getX() ? 1 : 0);
	}
}
