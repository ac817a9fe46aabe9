/*
 * On press, shows the normal button, hides the expanded button, hides the normal label, shows the
 * expanded label and plays a click sound. Release does nothing. It reverses ToggleOffListener,
 * which is built with the same four actors and sets each to the opposite visibility.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class ToggleOnListener extends ButtonListener {
	private final com.pridanor.girlsfighting.battle.ButtonActor normalButton;
	private final com.pridanor.girlsfighting.battle.ButtonActor expandedButton;
	private final com.badlogic.gdx.scenes.scene2d.ui.Label normalLabel;
	private final com.badlogic.gdx.scenes.scene2d.ui.Label expandedLabel;

	final GameContext panel;

	ToggleOnListener(GameContext panel, ButtonActor normalButton, ButtonActor expandedButton,
			Label normalLabel, Label expandedLabel) {
		this.panel = panel;
		this.normalButton = normalButton;
		this.expandedButton = expandedButton;
		this.normalLabel = normalLabel;
		this.expandedLabel = expandedLabel;
	}

	/**
	 * All the work happens in onPress, so a release has no further effect.
	 */
	@Override
	public final void onRelease(InputEvent event) {
	}

	@Override
	public final boolean onPress() {
		// Here each label is hidden or shown opposite to its button: the normal button appears
		// with the expanded label.
		normalButton.setVisible(true);
		expandedButton.setVisible(false);
		normalLabel.setVisible(false);
		expandedLabel.setVisible(true);

		SoundPlayer.play("u_btn_click.ogg");

		return false;
	}
}
