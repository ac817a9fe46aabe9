/*
 * Callback for an actor that must be a MapObject: it clears the owner's landed flag, spawns an
 * effect at the actor unless effects are off, then releases the actor.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class MonsterDeathAction implements ActionCallback
{
    final PlayerHero owner;
    
    MonsterDeathAction(final PlayerHero owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean act(final float delta, final Actor actor) {
        this.owner.landed = false;
        if (!GameData.PlayerData.isEffectsOff()) {
            // The effect is placed at the actor's horizontal centre and half its height below its
            // y, e.g. x=10, w=4, y=20, h=6 gives (12, 17).
            BattleStage.chapterCell4.spawn(((MapObject)actor).getX() + ((MapObject)actor).getWidth() / 2.0f, ((MapObject)actor).getY() - ((MapObject)actor).getHeight() / 2.0f, BattleStage.mapLayer);
        }
        ((MapObject)actor).release();
        return true;
    }
}
