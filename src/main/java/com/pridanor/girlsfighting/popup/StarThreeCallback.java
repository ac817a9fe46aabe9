/*
 * Spawns the effect at (505, 255) in the given group, plays star3.ogg, calls
 * BattleStage.addReward(3, 10) and returns true. Across the one-, two- and three-star callbacks
 * the x goes 357, 432, 505 and the second reward argument goes 4, 7, 10.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class StarThreeCallback implements ActionCallback {
	private final EffectFactory effect;

    StarThreeCallback(BattleStage screen, EffectFactory effect, Group group) {
        this.screen = screen;
        this.effect = effect;
        this.group = group;
    }

    @Override
	public final boolean act(float deltaTime, Actor target) {
        this.effect.spawn(505.0f, 255.0f, this.group);
        SoundPlayer.play("star3.ogg");
        BattleStage.addReward(3, 10);
		return true;
	}

	private final Group group;
	final BattleStage screen;
}
