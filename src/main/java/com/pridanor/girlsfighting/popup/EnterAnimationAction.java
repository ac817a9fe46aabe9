package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.scene.action.TweenAction;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Entry animation for the evolve preview. Every tween lasts 0.6 s with pow2Out easing.
 */
final class EnterAnimationAction implements ActionCallback {
    final BattleScene screen;

    EnterAnimationAction(BattleScene screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        TweenAction tween = TweenAction.create(-36.0F, 574.0F, 220.0F, 613.0F, 0.6F, Interpolation.pow2Out);
        screen.levelBadge.addAction(tween);
        // The intro plays only for role 0 on its first evolution (evolveCount 0).
        if (screen.role == 0 && screen.evolveCount == 0) {
            BattleScene.playIntro(screen);
        }

        // Two-column grid with 60 px spacing, offset 480 px up. For example, evolveCount 3 gives x
        // = 258 and y = 654.
        screen.previewImage.addAction(Actions.parallel(Actions.moveTo(screen.evolveCount % 2 * 60 + 198, screen.evolveCount / 2 * 60 + 114 + 480, 0.6F, Interpolation.pow2Out), Actions.scaleTo(0.6375F, 0.6375F, 0.6F)));
        // Origins are centered so the later scaleTo in ExitAnimationAction grows these actors
        // around their centers, not their corners.
        screen.costIconA.setOrigin(screen.costIconA.getWidth() / 2.0F, screen.costIconA.getHeight() / 2.0F);
        screen.costIconB.setOrigin(screen.costIconB.getWidth() / 2.0F, screen.costIconB.getHeight() / 2.0F);
        screen.upgradeCostLabel.setOrigin(screen.upgradeCostLabel.getWidth() / 2.0F, screen.upgradeCostLabel.getHeight() / 2.0F);
        screen.upgradeBonusLabel.setOrigin(screen.upgradeBonusLabel.getWidth() / 2.0F, screen.upgradeBonusLabel.getHeight() / 2.0F);
        screen.costIconA.addAction(Actions.moveBy(46.0F, 40.0F, 0.6F, Interpolation.pow2Out));
        screen.costIconB.addAction(Actions.moveBy(46.0F, 31.0F, 0.6F, Interpolation.pow2Out));
        screen.upgradeCostLabel.addAction(Actions.moveBy(46.0F, 40.0F, 0.6F, Interpolation.pow2Out));
        screen.upgradeBonusLabel.addAction(Actions.moveBy(46.0F, 31.0F, 0.6F, Interpolation.pow2Out));
        // The backdrop fades to 60 % opacity.
        screen.dimBackdrop.addAction(Actions.alpha(0.6F, 0.6F));
        return true;
    }
}
