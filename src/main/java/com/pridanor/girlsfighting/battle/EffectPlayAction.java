/*
 * Callback that spawns the buttonMenu effect into the background layer, near the owner's target
 * point.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class EffectPlayAction implements ActionCallback
{
    final PlayerHero owner;
    
    EffectPlayAction(final PlayerHero owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean act(final float delta, final Actor actor) {
        // The effect sits 20 right of and 18 above the raw target in y terms. A target of (100,
        // 50) gives (120, 68).
        BattleStage.buttonMenu.spawn(this.owner.targetX + 20.0f, this.owner.targetY + 18.0f, BattleStage.backgroundLayer);
        return true;
    }
}
