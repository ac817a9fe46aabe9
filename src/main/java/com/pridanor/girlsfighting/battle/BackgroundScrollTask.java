/*
 * Per-tick runnable for one PlayerHero. While play runs, it checks ground, stomp and collisions,
 * then advances the hero. Once PlayerHero.isStopped() reports true, it cancels the hero's actions
 * instead.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;

final class BackgroundScrollTask implements Runnable
{
    final PlayerHero owner;
    
    BackgroundScrollTask(final PlayerHero owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        if (!PlayerHero.isStopped()) {
            // The three checks share one offset for this tick: the negated sum of scroll offset
            // and scroll speed. With scrollOffset2 at 100 and scrollSpeed2 at 5 it is -105.
            final float n = -BattleStage.scrollOffset2 - BattleStage.scrollSpeed2;
            PlayerHero.checkGround(this.owner, this.owner.frameGroups, n);
            PlayerHero.checkStomp(this.owner, this.owner.frameGroups, n);
            PlayerHero.checkCollisions(this.owner, this.owner.frameGroups, n);
            PlayerHero.updateAdvance(this.owner);
            return;
        }
        this.owner.cancelActions();
    }
}
