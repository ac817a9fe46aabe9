/*
 * Finish listener that marks the owner as ready for a second jump through
 * PlayerHero.setSecondJumpReady.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.engine.actor.FinishListener;

final class StageCallback implements FinishListener
{
    final PlayerHero owner;
    
    StageCallback(final PlayerHero owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onFinish() {
        PlayerHero.setSecondJumpReady(this.owner);
    }
}
