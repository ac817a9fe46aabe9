/*
 * Callback run on a MapObject. It spawns a break effect unless effects are off, then releases the
 * object and plays the break sound.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class MonsterBreakAction implements ActionCallback
{
    final PlayerHero owner;
    private final float offset;
    
    MonsterBreakAction(final PlayerHero owner, final float offset) {
        this.owner = owner;
        this.offset = offset;
    }
    
    @Override
    public final boolean act(final float delta, final Actor actor) {
        // Only the visual is optional. Release and sound happen on every call.
        if (!GameData.PlayerData.isEffectsOff()) {
            // x is scrollOffset2 plus the object's x plus the stored offset. For example, 200 + 50
            // + 10 gives 260. y is the object's y minus half of getBound(3).
            BattleStage.chapterCell4.spawn(BattleStage.scrollOffset2 + (((MapObject)actor).getX() + this.offset), ((MapObject)actor).getY() - ((MapObject)actor).getBound(3) / 2.0f, BattleStage.mapLayer);
        }
        ((MapObject)actor).release();
        // The sound plays after the object has been released.
        SoundPlayer.play("r_monster_break.ogg");
        return true;
    }
}
