package com.pridanor.girlsfighting.popup;

final class CountdownTimer implements Runnable {

	final GameContext owner;

	CountdownTimer(GameContext gameContext) {
		owner = gameContext;
	}

	// Counts the remaining milliseconds down once per second, never below zero.
	@Override
	public final void run() {
		while (true) {
			try {
				Thread.sleep(1000L);
				// Example: a score of 2500 becomes 1500, then 500, then stays at 0, the value
				// NetworkWaitGroup checks for.
				owner.score = Math.max(0L, owner.score - 1000L);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
