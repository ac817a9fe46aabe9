/*
 * On touch-up, branches on the target's name, and each branch makes the same check. If the balance
 * covers the price, the branch deducts it, copies the new balance into cachedDiamonds and the
 * label, saves, rolls, and then logs an event when statistics are on. If not, it shows the
 * insufficient-funds notice.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

// InputListener for the treasure buy buttons (one pull / ten pull).
// Plays the click sound on touch-down and, on touch-up, deducts
// the gem cost and rolls the treasure box(es).
final class TreasureBuyListener extends InputListener {
	final GameContext screen;

	TreasureBuyListener(GameContext screen) {
		this.screen = screen;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Only a ButtonActor target claims the touch; any other target returns false, so touchUp
		// never runs for it.
		if (event.getTarget() instanceof ButtonActor) {
			SoundPlayer.play("u_btn_click.ogg");
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (event.getPointer() == 0) {
			Actor ac = event.getTarget();

			// The two names are checked independently, so a target matching neither does nothing.
			if (ac.getName().equals("xunbao1")) {
				if (GameData.playerData.getDiamonds() >= 30) {
					// The ≥ 30 check keeps the balance from going negative here. For example, 45
					// becomes 15.
					GameData.playerData.setDiamonds(GameData.playerData.getDiamonds() - 30);
					screen.cachedDiamonds = GameData.playerData.getDiamonds();
					screen.diamondLabel.setValue(screen.cachedDiamonds);

					// Saving before the roll stores the deduction even if the roll then changes
					// other state.
					SaveManager.save(GameData.playerData);
					screen.rollTreasureOnce();

					if (DebugFlags.statsEnabled) {
						GameMain.sdkCallback.recordEvent("宝藏购买一次");
					}
				} else {
					screen.showInsufficientFunds(1);
				}
			}

			if (ac.getName().equals("xunbao2")) {
				if (GameData.playerData.getDiamonds() >= 270) {
					// For example, 300 becomes 30, and 269 shows the insufficient-funds notice
					// instead.
					GameData.playerData.setDiamonds(GameData.playerData.getDiamonds() - 270);
					screen.cachedDiamonds = GameData.playerData.getDiamonds();
					screen.diamondLabel.setValue(screen.cachedDiamonds);

					SaveManager.save(GameData.playerData);
					screen.rollTreasureTen();

					if (DebugFlags.statsEnabled) {
						GameMain.sdkCallback.recordEvent("宝藏购买十次");
					}
				} else {
					screen.showInsufficientFunds(1);
				}
			}
		}
	}
}
