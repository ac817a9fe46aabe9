/*
 * Works through target names "no", "one" and "ten". Each one removes the dialog layer from the top
 * layer first. "one" and "ten" then make the same balance check, deduction, label update, save,
 * roll and optional event log as the buy buttons. Only ButtonActor targets claim the touch.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

// InputListener for the treasure dialog. On touch-up: button "no" closes the
// panel; "one"/"ten" deduct 30/270 gems and roll one/ten treasure boxes.
final class TreasureDialogListener extends InputListener {
	final GameContext screen;
	private final ActorGroup layer;

	TreasureDialogListener(GameContext screen, ActorGroup layer) {
		this.screen = screen;
		this.layer = layer;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Returning false for anything that is not a ButtonActor means touchUp runs only for
		// buttons.
		if (event.getTarget() instanceof ButtonActor) {
			SoundPlayer.play("u_btn_click.ogg");
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Only the first pointer acts, so a second finger cannot buy in parallel.
		if (event.getPointer() == 0) {
			Actor ac = event.getTarget();

			if (ac.getName().equals("no")) {
				LayerManager.removeFromLayer(Layer.top, layer);
			}
			if (ac.getName().equals("one")) {
				// The dialog closes before the balance check, so with too few gems the notice
				// appears after the dialog is gone.
				LayerManager.removeFromLayer(Layer.top, layer);
				// For example, 30 gems become 0 and the roll goes ahead; 29 shows the notice.
				if ((GameData.playerData.getDiamonds()) >= 30) {
					GameData.playerData.setDiamonds(GameData.playerData.getDiamonds() - 30);
					screen.cachedDiamonds = GameData.playerData.getDiamonds();
					screen.diamondLabel.setValue(screen.cachedDiamonds);

					SaveManager.save(GameData.playerData);
					screen.rollTreasureOnce();

					if (DebugFlags.statsEnabled) {
						// The event names here differ from those logged by the buy buttons, so the
						// two entry points are counted apart.
						GameMain.sdkCallback.recordEvent("宝藏");
					}
				} else {
					screen.showInsufficientFunds(1);
				}
			}
			if (ac.getName().equals("ten")) {
				LayerManager.removeFromLayer(Layer.top, layer);
				// For example, 500 gems become 230.
				if ((GameData.playerData.getDiamonds()) >= 270) {
					GameData.playerData.setDiamonds(GameData.playerData.getDiamonds() - 270);
					screen.cachedDiamonds = GameData.playerData.getDiamonds();
					screen.diamondLabel.setValue(screen.cachedDiamonds);

					SaveManager.save(GameData.playerData);
					screen.rollTreasureTen();

					if (DebugFlags.statsEnabled) {
						GameMain.sdkCallback.recordEvent("稀有宝藏");
					}
				} else {
					screen.showInsufficientFunds(1);
				}
			}
		}
	}
}
