/*
 * Button listener for the room buttons. The clicked actor's name, room0 to room3, sets the entry
 * cost, the currency kind and a third value in static GameContext fields. If the player has enough
 * of that currency, the panels slide out and RoomEnterCallback runs after 0.3 s. Otherwise a
 * shortage popup is shown.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class RoomSelectClickListener extends com.pridanor.girlsfighting.battle.ButtonListener {

	final GameContext owner;

	private final ActorGroup panel;

	RoomSelectClickListener(GameContext gameContext, ActorGroup actorGroup) {
		owner = gameContext;
		panel = actorGroup;
	}

	@Override
	public final void onRelease(InputEvent event) {
		Actor target = event.getTarget();
		// Any other name leaves the three static fields as an earlier click set them, and the
		// switch below then uses those values.
		if (target.getName().equals("room0")) {
			GameContext.giftCountStatic = 588;
			GameContext.itemCount = 0;
			GameContext.lastHourSlot = 1000;
		} else if (target.getName().equals("room1")) {
			GameContext.giftCountStatic = 1998;
			GameContext.itemCount = 0;
			GameContext.lastHourSlot = 3500;
		} else if(target.getName().equals("room2")){
			GameContext.giftCountStatic = 20;
			GameContext.itemCount = 1;
			GameContext.lastHourSlot = 30;
		}else if(target.getName().equals("room3")){
			GameContext.giftCountStatic = 188;
			GameContext.itemCount = 1;
			GameContext.lastHourSlot = 300;
		}
		
		// The sequence is built before the funds check but is added to the panel only on the paths
		// that can afford the room.
		SequenceAction sequence = Actions.sequence(Actions.delay(0.3F),
				ActionFactory.create(new RoomEnterCallback(this, panel)));
		// 0 = gold room, 1 = diamond room
		switch (GameContext.itemCount) {
		case 0:
			if (GameContext.giftCountStatic > com.pridanor.girlsfighting.battle.GameData.playerData.getGold()) {
				owner.showInsufficientFunds(0);
				return;
			} else {
				owner.slideOutPair();
				panel.addAction(sequence);
				if (DebugFlags.trackingEnabled) {
					// The event name ends with the cost, so each room is logged under its own
					// label.
					GameMain.sdkCallback.recordEvent("金币场" + GameContext.giftCountStatic);
				}
			}
			break;
		case 1:
			if (GameContext.giftCountStatic > com.pridanor.girlsfighting.battle.GameData.playerData.getDiamonds()) {
				owner.showInsufficientFunds(1);
				return;
			} else {
				owner.slideOutPair();
				panel.addAction(sequence);
				if (DebugFlags.trackingEnabled) {
					GameMain.sdkCallback.recordEvent("钻石场" + GameContext.giftCountStatic);
				}
			}
		}
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_buttom.ogg");
		return true;
	}

}
