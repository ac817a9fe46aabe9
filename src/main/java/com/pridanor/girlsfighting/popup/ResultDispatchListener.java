/*
 * Runs at the end of the slide-out. It removes the mask from the top layer, takes the follow-up
 * chosen by the owner's claimState, refreshes the owner's panels, and then detaches and clears the
 * sliding layer.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.LevelConfig;
import com.pridanor.girlsfighting.battle.MonsterState;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ResultDispatchListener implements ActionCallback {
	final SlideOutCloseListener host;
	private final ColorBackdrop mask;
	private final boolean closeOnExit;
	private final ActorGroup layer;

	ResultDispatchListener(SlideOutCloseListener slideoutcloselistener, ColorBackdrop colorbackdrop, boolean flag, ActorGroup actorgroup) {
		host = slideoutcloselistener;
		mask = colorbackdrop;
		closeOnExit = flag;
		layer = actorgroup;
	}

	@Override
	public final boolean act(float f, Actor actor) {
		mask.clear();
		LayerManager.removeFromLayer(Layer.top, mask);
		// A claimState of 1 grants reward 36, and 2 and 3 open reveal screens. Any other value may
		// toggle debug, and starts a battle only when auto-start is enabled, closeOnExit is set,
		// and either awardStates[0] is 1 or autoShowOn holds.
		switch (host.owner.claimState) {
			case 1:
				GameContext.grantReward(host.owner, 36, false);
				break;

			case 2:
				host.owner.showHeroReveal(new LevelConfig(0, 1));
				break;

			case 3:
				host.owner.showLuckyReveal(new MonsterState(3, 1, 0));
				break;

			default:
				if (Settings.debugMode)
					GameContext.toggleDebug(host.owner, true);
				if (GameData.playerData.isAutoStartEnabled())
					if (host.owner.awardStates[0] == 1 || GameContext.autoShowOn) {
						if (closeOnExit)
							GameContext.autoStartBattle(host.owner, false);
					}
				break;
		}
		GameContext.refreshPanels(host.owner);
		layer.remove();
		layer.clear();
		return true;
	}
}
