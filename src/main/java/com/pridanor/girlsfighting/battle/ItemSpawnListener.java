/*
 * Action callback in a monster's action chain that drops a floating pickup ahead of the monster.
 * It spawns a particle effect and wraps it in a type-16 MapObject, so MapObject.act later makes
 * the effect follow it. It then gives the pickup a bobbing, scrolling motion and adds it to world
 * layer 1.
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
 * Spawns a bobbing item8/item9 pickup ahead of the monster unless the boss is defeated.
 */
final class ItemSpawnListener implements ActionCallback {
    final MonsterActor owner;

    ItemSpawnListener(MonsterActor owner) {
        this.owner = owner;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        // Math.random() returns values below 1.0, so here only bossDefeated stops the spawn.
        if (BattleStage.bossDefeated || Math.random() > 1.0) {
            return true;
        }

        // About 60% of spawns use item8 and the rest item9.
        String itemRegion = Math.random() < 0.6 ? "item8" : "item9";
        EffectActor effect = BattleStage.buttonCancel.spawn(0, 0, BattleStage.backgroundLayer);

        // Example: a monster at x 300 with scrollOffset2 20 gives a spawn x of 470.
        float spawnX = owner.getX() + 150 + BattleStage.scrollOffset2;
        float spawnY = RandomUtil.randomInt(100, 330);
        MapObject gem = MapObject.createWithEffect("mapObjects", itemRegion, spawnX, spawnY, 16, effect);

        // The effect is placed at the pickup's centre in screen coordinates at once, because the
        // EffectFollower only starts on the pickup's third act call.
        effect.setPosition(gem.getX() + gem.getWidth() / 2 + BattleStage.worldGroup.getX(),
                gem.getY() + gem.getHeight() / 2);
        gem.mark();

        // One cycle lasts 0.92 s and ends where it began: down 50, back up, up 50, back down.
        RepeatAction floatAction = Actions.repeat(-1, Actions.sequence(
                Actions.moveBy(0, -50, 0.23f, Interpolation.sineOut),
                Actions.moveBy(0, 50, 0.23f, Interpolation.sineIn),
                Actions.moveBy(0, 50, 0.23f, Interpolation.sineOut),
                Actions.moveBy(0, -50, 0.23f, Interpolation.sineIn)));

        // Each act call also shifts the pickup by scrollSpeed2 - 1.5, for example 6.17 at
        // scrollSpeed2 7.67, while the bobbing runs alongside.
        gem.addAction(Actions.parallel(
                Actions.repeat(-1, Actions.moveBy(BattleStage.scrollSpeed2 - 1.5f, 0, 0)), floatAction));
        BattleStage.worldGroup.getLayer(1).addActor(gem);

        return true;
    }
}
