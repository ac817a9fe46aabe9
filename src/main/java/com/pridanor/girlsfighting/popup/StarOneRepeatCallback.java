/*
 * Spawns the effect at (357, 255) in the given group, plays star1.ogg, then calls
 * BattleStage.addReward(3, 4) and returns true. The position, sound and reward arguments match
 * StarOneCallback; only the order of sound and reward differs.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class StarOneRepeatCallback implements ActionCallback {

    StarOneRepeatCallback(BattleStage screen, EffectFactory effect, Group group) {
        this.screen = screen;
        this.effect = effect;
        this.group = group;
    }

    @Override
	public final boolean act(float deltaTime, Actor target) {
        this.effect.spawn(357.0f, 255.0f, this.group);
        SoundPlayer.play("star1.ogg");
        BattleStage.addReward(3, 4);
        return true;
	}


	private final EffectFactory effect;
	private final Group group;
	final BattleStage screen;
}
