/*
 * Callback that plays the evolve finish. It spawns three effects on the evolve panel, one placed
 * on the skill icon. After a 1.3 s delay it scales the gain backgrounds and labels up to 1.5 while
 * fading them out over 0.2 s, and fades the backdrop out on the same timing.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ExitAnimationAction implements ActionCallback {
    final BattleScene screen;

    ExitAnimationAction(BattleScene screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        screen.evolveSuccessFx.spawn(-4.0F, 600.0F, screen.evolvePanel);
        // Reads the icon's position at the moment this runs and offsets it by 24 px on each axis,
        // so the effect follows wherever the entry tween left the icon.
        screen.skillFx.spawn(24.0F + screen.evolveSkillIcon.getX(), 24.0F + screen.evolveSkillIcon.getY(), screen.evolvePanel);
        screen.valueFx.spawn(476.0F, 816.0F, screen.evolvePanel);
        screen.stageGainBg.addAction(Actions.sequence(Actions.delay(1.3F), Actions.parallel(Actions.scaleTo(1.5F, 1.5F, 0.2F), Actions.alpha(0.0F, 0.2F))));
        screen.bonusGainBg.addAction(Actions.sequence(Actions.delay(1.3F), Actions.parallel(Actions.scaleTo(1.5F, 1.5F, 0.2F), Actions.alpha(0.0F, 0.2F))));
        screen.stageGainLabel.addAction(Actions.sequence(Actions.delay(1.3F), Actions.parallel(Actions.scaleTo(1.5F, 1.5F, 0.2F), Actions.alpha(0.0F, 0.2F))));
        screen.bonusGainLabel.addAction(Actions.sequence(Actions.delay(1.3F), Actions.parallel(Actions.scaleTo(1.5F, 1.5F, 0.2F), Actions.alpha(0.0F, 0.2F))));
        screen.dimBackdrop.addAction(Actions.sequence(Actions.delay(1.3F), Actions.alpha(0.0F, 0.2F)));
        screen.dimBackdrop.addAction(Actions.sequence(Actions.delay(1.3F), Actions.alpha(0.0F, 0.2F)));
        return true;
    }
}
