/*
 * Callback that starts the entry tweens for the evolve panel. It flies the stage icon in, moves
 * the skill icon to a two-column grid slot chosen from the scene's unlocked skill count and
 * shrinks it, shifts the four gain backgrounds and labels, and fades the backdrop in. Every tween
 * here lasts 0.6 s, so they all finish together.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.scene.action.TweenAction;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class EnterAnimationAction implements ActionCallback {
    final BattleScene screen;

    EnterAnimationAction(BattleScene screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        TweenAction tween = TweenAction.create(-36.0F, 574.0F, 220.0F, 613.0F, 0.6F, Interpolation.pow2Out);
        screen.evolveStageIcon.addAction(tween);
        // With no open skill entry counted yet (role 0), the reveal slot starts at entry 2.
        if (screen.role == 0 && screen.unlockedSkillCount == 0) {
            BattleScene.resetUnlockedSkillCount(screen);
        }

        // Grid slot: column = count % 2 and row = count / 2, with slots 60 px apart from a base of
        // 198, 594. For example, a count of 3 gives x = 1*60+198 = 258 and y = 1*60+594 = 654.
        screen.evolveSkillIcon.addAction(Actions.parallel(Actions.moveTo(screen.unlockedSkillCount % 2 * 60 + 198, screen.unlockedSkillCount / 2 * 60 + 114 + 480, 0.6F, Interpolation.pow2Out), Actions.scaleTo(0.6375F, 0.6375F, 0.6F)));
        // Centre origins are set here because ExitAnimationAction later scales these actors to
        // 1.5. With a centre origin they grow around their middle instead of their lower-left
        // corner.
        screen.stageGainBg.setOrigin(screen.stageGainBg.getWidth() / 2.0F, screen.stageGainBg.getHeight() / 2.0F);
        screen.bonusGainBg.setOrigin(screen.bonusGainBg.getWidth() / 2.0F, screen.bonusGainBg.getHeight() / 2.0F);
        screen.stageGainLabel.setOrigin(screen.stageGainLabel.getWidth() / 2.0F, screen.stageGainLabel.getHeight() / 2.0F);
        screen.bonusGainLabel.setOrigin(screen.bonusGainLabel.getWidth() / 2.0F, screen.bonusGainLabel.getHeight() / 2.0F);
        // Each background and its label get the same offset (46,40 for stage, 46,31 for bonus), so
        // every label stays over its background.
        screen.stageGainBg.addAction(Actions.moveBy(46.0F, 40.0F, 0.6F, Interpolation.pow2Out));
        screen.bonusGainBg.addAction(Actions.moveBy(46.0F, 31.0F, 0.6F, Interpolation.pow2Out));
        screen.stageGainLabel.addAction(Actions.moveBy(46.0F, 40.0F, 0.6F, Interpolation.pow2Out));
        screen.bonusGainLabel.addAction(Actions.moveBy(46.0F, 31.0F, 0.6F, Interpolation.pow2Out));
        screen.dimBackdrop.addAction(Actions.alpha(0.6F, 0.6F));
        return true;
    }
}
