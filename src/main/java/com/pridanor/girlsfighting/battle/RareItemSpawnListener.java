/*
 * Action callback, like ItemSpawnListener, that drops a floating pickup ahead of the monster but
 * only on about 80% of calls. It spawns a particle effect and wraps it in a type-16 MapObject,
 * which MapObject.act later makes follow. It then adds bobbing and scrolling motion and places the
 * pickup on world layer 1.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.popup.BattleStage;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;

/**
 * Like ItemSpawnListener, but spawns the pickup only with an 80% chance.
 */
final class RareItemSpawnListener implements ActionCallback {
    final MonsterActor owner;

    RareItemSpawnListener(MonsterActor owner) {
        this.owner = owner;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        // A random value above 0.8 skips the spawn, so about one call in five adds nothing; a
        // defeated boss skips every time.
        if (BattleStage.bossDefeated || Math.random() > 0.8) {
            return true;
        }

        // The region is item8 with about 60% probability, otherwise item9.
        String itemRegion = Math.random() < 0.6 ? "item8" : "item9";
        EffectActor effect = BattleStage.buttonCancel.spawn(0, 0, BattleStage.backgroundLayer);

        // Example: a monster at x 300 with scrollOffset2 20 places the item at x 470, with y drawn
        // from RandomUtil between 100 and 330.
        float spawnX = owner.getX() + 150 + BattleStage.scrollOffset2;
        float spawnY = RandomUtil.randomInt(100, 330);
        MapObject item = MapObject.createWithEffect("mapObjects", itemRegion, spawnX, spawnY, 16, effect);

        // The effect starts centred on the item in screen coordinates, because the follower
        // attached by MapObject.act only runs from the item's third act call.
        effect.setPosition(item.getX() + item.getWidth() / 2 + BattleStage.worldGroup.getX(),
                item.getY() + item.getHeight() / 2);
        item.mark();

        // The bob moves 50 down, 50 back, 50 up and 50 back, 0.23 s each, so one 0.92 s cycle ends
        // at the start height.
        RepeatAction floatAction = Actions.repeat(-1, Actions.sequence(
                Actions.moveBy(0, -50, 0.23f, Interpolation.sineOut),
                Actions.moveBy(0, 50, 0.23f, Interpolation.sineIn),
                Actions.moveBy(0, 50, 0.23f, Interpolation.sineOut),
                Actions.moveBy(0, -50, 0.23f, Interpolation.sineIn)));

        // In parallel, each act call shifts the item by scrollSpeed2 - 1.5, for example 6.17 at
        // 7.67.
        item.addAction(Actions.parallel(
                Actions.repeat(-1, Actions.moveBy(BattleStage.scrollSpeed2 - 1.5f, 0, 0)), floatAction));
        BattleStage.worldGroup.getLayer(1).addActor(item);

        return true;
    }
}
