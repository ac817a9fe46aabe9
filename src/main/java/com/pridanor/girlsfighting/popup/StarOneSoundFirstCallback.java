/*
 * Performs the same steps with the same arguments as StarOneRepeatCallback: the effect at (357,
 * 255) in the given group, then star1.ogg, then BattleStage.addReward(3, 4), returning true. The
 * scene is stored at construction alongside the effect and group.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class StarOneSoundFirstCallback implements ActionCallback {

	private final EffectFactory effect;

    StarOneSoundFirstCallback(BattleStage screen, EffectFactory effect, Group group) {
        super();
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

	final BattleStage screen;
	private final Group group;
}
