/*
 * Builds the next random room when its action runs. It stops the given effect and spawns the win
 * pop effect at the source image. It then draws random shared values, creates the room from them
 * and hands the follow-up action to the new room.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.battle.NameGenerator;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class SpawnActionCallback implements ActionCallback {
    final GameContext screen;
    private final EffectActor effect;
    private final ImageActor sourceActor;
    private final ActorGroup layer;
    private final Action followAction;

    SpawnActionCallback(GameContext screen, EffectActor effect, ImageActor sourceActor, ActorGroup layer, Action followAction) {
        this.screen = screen;
        this.effect = effect;
        this.sourceActor = sourceActor;
        this.layer = layer;
        this.followAction = followAction;
    }

    @Override
    public final boolean act(float dt, Actor target) {
        this.effect.stop();
        // Kept in tipButton so ResetGameCallback can stop it later.
        this.screen.tipButton = this.screen.pkWinPopEffect.spawn(this.sourceActor.getX(), this.sourceActor.getY(), this.layer);
        GameContext.currentIndex = RandomUtil.randomInt(0, 3);
        // The prefix is a generated name or a generated title, with even odds.
        if (Math.random() > 0.5) {
            GameContext.assetPrefix = NameGenerator.nextName();
        } else {
            GameContext.assetPrefix = NameGenerator.nextTitle();
        }
        GameContext.buyCount = RandomUtil.randomInt(1, 8);
        this.screen.additionalLabel.setVisible(true);
        // animating and isRight are each true with about a 60 percent chance.
        GameContext.animating = Math.random() < 0.6;
        boolean isRight = Math.random() < 0.6;
        // With exactly one item, both are forced true, overriding the random draws.
        if (GameContext.itemCount == 1) {
            GameContext.animating = true;
            isRight = true;
        }
        // The new room replaces GameContext.rootLayer, and followAction is attached to it, so the
        // next step runs on the new room.
        GameContext.rootLayer = GameContext.createRoom(this.screen, GameContext.currentIndex, GameContext.animating, RandomUtil.randomInt(0, 1), isRight, RandomUtil.randomInt(0, 40), GameContext.assetPrefix);
        GameContext.rootLayer.addAction(this.followAction);
        return true;
    }
}
