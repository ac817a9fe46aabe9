/*
 * Group that shows a countdown label while waiting on the network. Every frame it writes
 * owner.score, formatted by GameContext.formatDuration, into the label. When the score reaches 0
 * it clears all layers, rebuilds the bottom bar, and either shows a no-network message or builds
 * the rank screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.widget.BadgeSprite;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

final class NetworkWaitGroup extends Group {

	final GameContext owner;

	private final BadgeSprite label;

	NetworkWaitGroup(GameContext gameContext, BadgeSprite badgeSprite) {
		owner = gameContext;
		label = badgeSprite;
	}

	@Override
	public final void act(float delta) {
		if (owner.score == 0L) {
			LayerManager.clearAll();
			owner.buildBottomBar();
			if (!DebugFlags.networkAvailable) {
				GameContext.showMessage("未连接网络", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
				// In this case the frame ends early: the label is not updated and super.act is
				// skipped, so children and actions of this group do not advance.
				return;
			} else {
				owner.buildRankScreen();
			}
		}
		label.setText(GameContext.formatDuration(owner.score));

		super.act(delta);
	}
}
