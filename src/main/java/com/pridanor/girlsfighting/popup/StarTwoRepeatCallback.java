/*
 * Performs the same steps as StarTwoCallback: the effect at (432, 240) in the given group, then
 * star2.ogg, then BattleStage.addReward(3, 7), returning true. The scene is kept in a field set by
 * the constructor.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class StarTwoRepeatCallback implements ActionCallback {

	private final EffectFactory effect;

    StarTwoRepeatCallback(BattleStage screen, EffectFactory effect, Group group) {
        super();
        this.screen = screen;
        this.effect = effect;
        this.group = group;
    }

    @Override
	public final boolean act(float deltaTime, Actor target) {
        this.effect.spawn(432.0f, 240.0f, this.group);
        SoundPlayer.play("star2.ogg");
        BattleStage.addReward(3, 7);
		return true;
	}

	final BattleStage screen;
	private final Group group;
}
