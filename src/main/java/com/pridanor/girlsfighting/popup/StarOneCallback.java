/*
 * When its action step runs, spawns the effect at (357, 255) inside the given group, calls
 * BattleStage.addReward(3, 4) and then plays star1.ogg, returning true. The two star-one variants
 * use the same position and reward but play the sound before adding the reward.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class StarOneCallback implements ActionCallback {
	private final EffectFactory effect;

    StarOneCallback( BattleStage battleStage, EffectFactory effectFactory, Group group) {
        this.screen = battleStage;
        this.effect = effectFactory;
        this.group = group;
    }

    @Override
	public final boolean act(float deltaTime, Actor target)
	{
        this.effect.spawn(357.0f, 255.0f, this.group);
        BattleStage.addReward(3, 4);
        SoundPlayer.play("star1.ogg");
        return true;
	}

    private final Group group;
	final BattleStage screen;
}
