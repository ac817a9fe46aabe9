package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.ActivationCodes;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.battle.GameData;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;

final class ActivationCodeInputListener implements Input.TextInputListener {

	final GameContext owner;

	ActivationCodeInputListener(GameContext gameContext) {
		owner = gameContext;
	}

	/**
	 * Cancelling changes nothing.
	 */
	@Override
	public final void canceled() {
	}

	// Grants the reward bound to the entered code, then marks it redeemed and saves.
	@Override
	public final void input(String text) {
		int codeIndex = ActivationCodes.indexOf(text);
		// A negative index means the text matched no known code.
		if (codeIndex < 0) {
			GameContext.showMessage("激活码不正确", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
			return;
		}
		// A redeemed index is rejected before any grant, so each code pays out only once.
		if (ActivationCodes.isRedeemed(codeIndex)) {
			GameContext.showMessage("激活码已兑换", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
			return;
		}
		// Ranges are half-open: indices 10 to 28 give the same grant as index 3, and 50 to 68 the
		// same as index 4.
		if (codeIndex == 0) {
			GameContext.access$3300();
		} else if (codeIndex == 1) {
			GameContext.access$3500();
		} else if (codeIndex == 2) {
			GameContext.access$3800();
		} else if (codeIndex == 3) {
			GameContext.access$4000();
		} else if (codeIndex == 4) {
			GameContext.access$4100();
		} else if (codeIndex == 5) {
			GameContext.access$4300();
		} else if (codeIndex == 6) {
			GameContext.access$4600();
		} else if (codeIndex == 7) {
			GameContext.access$4800();
		} else if ((codeIndex >= 10) && (codeIndex < 29)) {
			GameContext.access$4000();
		} else if ((codeIndex >= 50) && (codeIndex < 69)) {
			GameContext.access$4100();
		} else if ((codeIndex >= 70) && (codeIndex < 75)) {
			GameContext.access$5000();
		} else if ((codeIndex >= 75) && (codeIndex < 80)) {
			GameContext.access$5100();
		} else if ((codeIndex >= 80) && (codeIndex < 85)) {
			GameContext.access$5400();
		} else if ((codeIndex >= 85) && (codeIndex < 105)) {
			GameContext.access$5600();
		} else if ((codeIndex >= 105) && (codeIndex < 135)) {
			GameContext.access$5800();
		} else if ((codeIndex >= 135) && (codeIndex < 155)) {
			GameContext.access$10100();
		} else if (codeIndex == 156) {
			GameContext.access$10300();
		} else if ((codeIndex >= 157) && (codeIndex < 177)) {
			GameContext.access$10500();
		} else if (codeIndex == 177) {
			GameContext.access$10800();
		} else if (codeIndex == 178) {
			GameContext.access$10900();
		} else if (codeIndex == 179) {
			GameContext.access$11100();
		} else if (codeIndex == 180) {
			GameContext.access$11300();
		} else if (codeIndex == 181) {
			GameContext.access$11500();
		} else if (codeIndex == 182) {
			GameContext.access$6900(owner, false);
		} else if (codeIndex == 183) {
			GameContext.access$11700();
		} else if (codeIndex == 184) {
			GameContext.access$11900();
		}
		// Indices outside every branch grant nothing, yet they are still marked redeemed and
		// saved.
		ActivationCodes.markRedeemed(codeIndex);
		SaveManager.save(GameData.playerData);
	}
}
