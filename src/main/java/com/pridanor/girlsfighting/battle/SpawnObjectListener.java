package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.popup.BattleStage;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Spawns a type-15 map object with its effect below the monster, unless the
 * boss is defeated, and sets the height it rises by.
 */
final class SpawnObjectListener implements ActionCallback {
    final MonsterActor owner;

    SpawnObjectListener(MonsterActor owner) {
        this.owner = owner;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        if (BattleStage.bossDefeated) {
            return true;
        }

        // Random rise distance used by type-15 map objects
        MonsterActor.baseSpeed = RandomUtil.randomInt(1, 10) * 16 + 140
                - owner.getY() + owner.getHeight();

        // The previous effect is disposed before it is replaced, so repeated spawns leave nothing
        // behind.
        if (owner.effectAbove != null) {
            owner.effectAbove.release();
        }
        owner.effectAbove = owner.particleEffect.spawn(
                owner.getX(), owner.getY(), BattleStage.backgroundLayer);

        // The item starts at owner Y - height - 50 and rises by baseSpeed, so it ends at 16 × roll
        // + 90 wherever the owner is; a roll of 3 ends at 138.
        MapObject item = MapObject.createWithEffect(
                "mapObjects", owner.skillName,
                owner.getX(), owner.getY() - owner.getHeight() - 50,
                15, owner.effectAbove);

        owner.effectAbove.setPosition(
                item.getX() + item.getWidth() / 2 + BattleStage.worldGroup.getX(),
                item.getY() + item.getHeight() / 2);

        // baseSpeed is static and is read only when the item acts at frame 1, so a spawn in
        // between changes this item's rise.
        BattleStage.activateMagnet.addActor(item);
        return true;
    }
}
