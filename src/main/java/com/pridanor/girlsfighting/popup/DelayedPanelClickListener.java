/*
 * Button listener that opens the room-select panel after an exit animation. Release slides out the
 * context's panel pair and queues a 0.3 s delay on bottomPanel4. DelayedPanelCallback then runs,
 * clears the layers and builds the panel.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class DelayedPanelClickListener extends com.pridanor.girlsfighting.battle.ButtonListener {

	final GameContext owner;

	DelayedPanelClickListener(GameContext gameContext) {
		owner = gameContext;
	}

	@Override
	public final void onRelease(InputEvent event) {
		// slideOutPair runs immediately; after 0.3 s on bottomPanel4, DelayedPanelCallback clears
		// the layers and calls buildRoomSelectPanel.
		owner.slideOutPair();
		SequenceAction sequence = Actions.sequence(Actions.delay(0.3F),
				ActionFactory.create(new DelayedPanelCallback(this)));
		// The sequence lives on bottomPanel4, so it advances only while that actor is acted on,
		// and the callback runs once the delay ends.
		owner.bottomPanel4.addAction(sequence);
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_buttom.ogg");
		// onPress returns false here, unlike listeners such as RoomSelectClickListener that return
		// true.
		return false;
	}

}
