/*
 * Orders actors by x coordinate, smallest first, so sorting a list of actors with it lays them out
 * left to right.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

/**
 * Actor按X位置升序排序比较器
 */
final class ActorXAscendingComparator implements Comparator {

	@Override
	public final int compare(Object a, Object b) {
		Actor actorA = (Actor) a;
		Actor actorB = (Actor) b;
		// Returns 0 when neither x is smaller, which includes equal positions and any NaN x.
		return actorA.getX() < actorB.getX() ? -1 : (actorA.getX() > actorB.getX() ? 1 : 0);
	}
}
