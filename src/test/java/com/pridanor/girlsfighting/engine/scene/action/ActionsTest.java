package com.pridanor.girlsfighting.engine.scene.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridanor.girlsfighting.battle.Timing;

public class ActionsTest {

	@Test
	public void factoryCallsTheCallbackEachFrameWithItsActorUntilItReturnsTrue() {
		final Actor actor = new Actor();
		final int[] calls = { 0 };
		actor.addAction(ActionFactory.create(new ActionCallback() {
			@Override
			public boolean act(float delta, Actor target) {
				assertSame(actor, target);
				return ++calls[0] == 3;
			}
		}));
		for (int frame = 0; frame < 5; frame++) actor.act(0.016f);
		assertEquals(3, calls[0]);
		assertEquals(0, actor.getActions().size);
	}

	@Test
	public void tweenBendsTowardsTheControlPointAndEndsAtTheEndPoint() {
		Actor actor = new Actor();
		actor.setPosition(0, 0);
		actor.addAction(TweenAction.create(100, 100, 200, 0, 1, Interpolation.linear));
		actor.act(0.5f);
		// Halfway along a quadratic curve: a quarter of start and end, half of the control point.
		assertEquals(100, actor.getX(), 0.001f);
		assertEquals(50, actor.getY(), 0.001f);
		actor.act(0.5f);
		assertEquals(200, actor.getX(), 0.001f);
		assertEquals(0, actor.getY(), 0.001f);
	}

	@Test
	public void randomDelayDrawsANewLengthInRangeEachRound() {
		Action delay = Timing.random(2, 3);
		float first = ((Timing) delay).getDuration();
		boolean changed = false;
		for (int round = 0; round < 20; round++) {
			delay.restart();
			float length = ((Timing) delay).getDuration();
			assertTrue(length >= 2 && length <= 3);
			changed |= length != first;
		}
		assertTrue(changed);
	}
}
