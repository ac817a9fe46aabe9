/*
 * Handles the text typed into the activation-code prompt. The text is looked up with
 * ActivationCodes, and unknown or already used codes are turned away with a short message. Any
 * other index is mapped to a reward number for GameContext.grantCodeReward. The code is then
 * marked redeemed and the player data is saved, so the same code cannot pay out twice.
 */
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
	 * Cancelling the prompt does nothing: no message is shown and no state changes.
	 */
	@Override
	public final void canceled() {
	}

	// Grants the reward bound to the entered code, then marks it redeemed and saves.
	@Override
	public final void input(String text) {
		// A negative index means the text matched no code, so the listener stops here without
		// marking or saving anything.
		int codeIndex = ActivationCodes.indexOf(text);
		if (codeIndex < 0) {
			GameContext.showMessage("激活码不正确", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
			return;
		}
		// This check runs before any grant, so entering a redeemed code again only shows the
		// message.
		if (ActivationCodes.isRedeemed(codeIndex)) {
			GameContext.showMessage("激活码已兑换", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
			return;
		}
		// Indices 0 to 7 grant the reward with the same number, and ranges share one reward. For
		// example, index 12 falls in 10..28 and grants reward 3, the same as index 3. Index 182
		// grants 23, while 183 and 184 grant 21 and 22.
		if (codeIndex == 0) {
			GameContext.grantCodeReward(0);
		} else if (codeIndex == 1) {
			GameContext.grantCodeReward(1);
		} else if (codeIndex == 2) {
			GameContext.grantCodeReward(2);
		} else if (codeIndex == 3) {
			GameContext.grantCodeReward(3);
		} else if (codeIndex == 4) {
			GameContext.grantCodeReward(4);
		} else if (codeIndex == 5) {
			GameContext.grantCodeReward(5);
		} else if (codeIndex == 6) {
			GameContext.grantCodeReward(6);
		} else if (codeIndex == 7) {
			GameContext.grantCodeReward(7);
		} else if ((codeIndex >= 10) && (codeIndex < 29)) {
			GameContext.grantCodeReward(3);
		} else if ((codeIndex >= 50) && (codeIndex < 69)) {
			GameContext.grantCodeReward(4);
		} else if ((codeIndex >= 70) && (codeIndex < 75)) {
			GameContext.grantCodeReward(8);
		} else if ((codeIndex >= 75) && (codeIndex < 80)) {
			GameContext.grantCodeReward(9);
		} else if ((codeIndex >= 80) && (codeIndex < 85)) {
			GameContext.grantCodeReward(10);
		} else if ((codeIndex >= 85) && (codeIndex < 105)) {
			GameContext.grantCodeReward(11);
		} else if ((codeIndex >= 105) && (codeIndex < 135)) {
			GameContext.grantCodeReward(12);
		} else if ((codeIndex >= 135) && (codeIndex < 155)) {
			GameContext.grantCodeReward(13);
		} else if (codeIndex == 156) {
			GameContext.grantCodeReward(14);
		} else if ((codeIndex >= 157) && (codeIndex < 177)) {
			GameContext.grantCodeReward(15);
		} else if (codeIndex == 177) {
			GameContext.grantCodeReward(16);
		} else if (codeIndex == 178) {
			GameContext.grantCodeReward(17);
		} else if (codeIndex == 179) {
			GameContext.grantCodeReward(18);
		} else if (codeIndex == 180) {
			GameContext.grantCodeReward(19);
		} else if (codeIndex == 181) {
			GameContext.grantCodeReward(20);
		} else if (codeIndex == 182) {
			GameContext.grantCodeReward(23);
		} else if (codeIndex == 183) {
			GameContext.grantCodeReward(21);
		} else if (codeIndex == 184) {
			GameContext.grantCodeReward(22);
		}
		// This runs for every index that got past the two checks, whether or not a branch above
		// matched it. Saving right after it keeps the redeemed mark in the save.
		ActivationCodes.markRedeemed(codeIndex);
		SaveManager.save(GameData.playerData);
	}
}
