package com.pridanor.girlsfighting.popup;

/**
 * A won PK match kept in the profile's item list until its winnings are claimed: the opponent,
 * the stake, the score and the time of the win.
 */
public final class GameItem {
	public String name;
	public boolean ready;
	public int bonusAmount;
	public int bonusStep;
	public int buyCount;
	public int lastHourSlot;
	public boolean active;
	public int baseReward;
	public int score;
	public int month;
	public int day;
	public int hour;
	public int minute;
	public int second;
	public int duration;
	/** The currency of the room the match was won in (GameContext.itemCount then): 0 gold, 1 diamonds. */
	public int currency = GameContext.itemCount;

	/** For the save file reader. */
	private GameItem() {
	}

	public GameItem(String name, boolean ready, int bonusAmount, int bonusStep, int buyCount, int lastHourSlot,
			boolean active, int baseReward, int score, int month, int day, int hour, int minute, int second,
			int duration) {
		this.name = name;
		this.ready = ready;
		this.bonusAmount = bonusAmount;
		this.bonusStep = bonusStep;
		this.buyCount = buyCount;
		this.lastHourSlot = lastHourSlot;
		this.active = active;
		this.baseReward = baseReward;
		this.score = score;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.duration = duration;
	}

	public final boolean isActive() {
		return this.active;
	}

	public final void deactivate() {
		this.active = false;
	}
}
