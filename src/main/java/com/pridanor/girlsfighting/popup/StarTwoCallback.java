/*
 * Spawns the effect at (432, 240) in the given group, plays star2.ogg, calls
 * BattleStage.addReward(3, 7) and returns true. Its y of 240 sits lower than the 255 used by the
 * one- and three-star callbacks.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class StarTwoCallback implements ActionCallback {

	@Override
	public final boolean act(float deltaTime, Actor target) {
	    this.effect.spawn(432.0f, 240.0f, this.group);
        SoundPlayer.play("star2.ogg");
        BattleStage.addReward(3, 7);
        return true;
	}

    private final EffectFactory effect;
    private final Group group;

    StarTwoCallback(BattleStage screen, EffectFactory effect, Group group) {
        super();
        this.screen = screen;
        this.effect = effect;
        this.group = group;
    }
    
	final BattleStage screen;
}
