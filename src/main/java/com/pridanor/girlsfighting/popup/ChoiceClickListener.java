/*
 * Touch handler for a purchase prompt with buttons named "no", "one" and "ten". Each choice
 * removes the prompt from the top layer. The paid choices deduct diamonds, sync the owner's cached
 * count and counter, save, and then roll treasure once or ten times.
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

final class ChoiceClickListener extends InputListener {
	final GameContext owner;
	private final ActorGroup layer;

	ChoiceClickListener(GameContext gamecontext, ActorGroup actorgroup) {
		super();
		owner = gamecontext;
		layer = actorgroup;
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
		boolean flag = false;
		// Returning true only for button targets means scene2d sends the matching touchUp only for
		// touches that began on a button, and only those touches play the click sound.
		if (inputevent.getTarget() instanceof ButtonActor) {
			SoundPlayer.play("u_btn_click.ogg");
			flag = true;
		}
		return flag;
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
		// Only the first pointer acts, so a second finger lifting cannot trigger a purchase.
		if (inputevent.getPointer() == 0) {
			Actor actor = inputevent.getTarget();
			if (actor.getName().equals("no"))
				LayerManager.removeFromLayer(Layer.top, layer);
			if (actor.getName().equals("one")) {
				LayerManager.removeFromLayer(Layer.top, layer);
				// Example: with 250 diamonds, "one" leaves 220. "ten" fails the 270 check and
				// shows the insufficient-funds prompt, after the prompt layer has already been
				// removed.
				if (GameData.playerData.getDiamonds() >= 30) {
					GameData.playerData.setDiamonds(GameData.playerData.getDiamonds() - 30);
					owner.cachedDiamonds = GameData.playerData.getDiamonds();
					owner.diamondCounter.setValue(owner.cachedDiamonds);
					// The save runs before the roll, so the deduction is stored first.
					SaveManager.save(GameData.playerData);
					owner.rollTreasureOnce();
					if (Settings.analyticsEnabled)
						GameMain.sdkCallback.recordEvent("\u5B9D\u85CF");
				} else {
					owner.showInsufficientFunds(1);
				}
			}
			if (actor.getName().equals("ten")) {
				LayerManager.removeFromLayer(Layer.top, layer);
				if (GameData.playerData.getDiamonds() >= 270) {
					GameData.playerData.setDiamonds(GameData.playerData.getDiamonds() - 270);
					owner.cachedDiamonds = GameData.playerData.getDiamonds();
					owner.diamondCounter.setValue(owner.cachedDiamonds);
					SaveManager.save(GameData.playerData);
					owner.rollTreasureTen();
					if (Settings.analyticsEnabled)
						GameMain.sdkCallback.recordEvent("\u7A00\u6709\u5B9D\u85CF");
				} else {
					owner.showInsufficientFunds(1);
				}
			}
		}
	}
}
