/*
 * Callback whose single step is PlayerHero.resetJumping(), a static call that ignores the stored
 * owner.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class RestartStageAction implements ActionCallback
{
    final PlayerHero owner;
    
    RestartStageAction(final PlayerHero owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean act(final float delta, final Actor actor) {
        PlayerHero.resetJumping();
        return true;
    }
}
