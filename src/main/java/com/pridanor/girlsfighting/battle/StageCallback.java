package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.framework.event.SimpleCallback;

final class StageCallback implements SimpleCallback
{
    final PlayerHero owner;
    
    StageCallback(final PlayerHero owner) {
        this.owner = owner;
    }
    
    @Override
    public final void invoke() {
        this.owner.handleCallback();
    }
}
