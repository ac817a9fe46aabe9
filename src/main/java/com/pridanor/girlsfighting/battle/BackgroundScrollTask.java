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
            final float n = -BattleStage.scrollOffset2 - BattleStage.scrollSpeed2;
            this.owner.scrollBackground(this.owner.frameGroups, n);
            this.owner.scrollMiddle(this.owner.frameGroups, n);
            this.owner.scrollForeground(this.owner.frameGroups, n);
            this.owner.updateLayers();
            return;
        }
        this.owner.cancelActions();
    }
}
