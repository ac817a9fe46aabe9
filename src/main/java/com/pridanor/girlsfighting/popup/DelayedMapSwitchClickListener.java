/*
 * Button listener that moves the screen from a panel group back to the map. On release the context
 * panels slide out at once. A delayed action queued on the panel then runs MapSwitchCallback2,
 * which removes the group and rebuilds the shop and map panels.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class DelayedMapSwitchClickListener extends com.pridanor.girlsfighting.battle.ButtonListener {

	final GameContext owner;

	/**
	 * Group that is removed later, and also the actor that hosts the delayed action, so the delay
	 * only counts down while this group is acting.
	 */
	private final ActorGroup panel;

	DelayedMapSwitchClickListener(GameContext gameContext, ActorGroup panelGroup) {
		owner = gameContext;
		panel = panelGroup;
	}

	@Override
	public final void onRelease(InputEvent event) {
		// slideOutPanels runs at click time; the panel removal and rebuild wait 0.3 s, until
		// MapSwitchCallback2 runs.
		owner.slideOutPanels();
		SequenceAction sequence = Actions.sequence(Actions.delay(0.3F), ActionFactory
				.create(new MapSwitchCallback2(this, panel)));
		panel.addAction(sequence);
	}

	@Override
	public final boolean onPress() {
		// Plays u_buttom instead of the u_btn_click sound used by the tracking buttons, and
		// records no event.
		SoundPlayer.play("u_buttom.ogg");
		return true;
	}

}
