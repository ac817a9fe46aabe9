/*
 * Callback that takes the owner's bonus group off its parent and then empties it of children. It
 * leaves an empty group that is no longer attached to anything.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ClearPanelAction implements ActionCallback
{
    final PlayerHero owner;
    
    ClearPanelAction(final PlayerHero owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean act(final float delta, final Actor actor) {
        this.owner.bonusGroup.remove();
        this.owner.bonusGroup.clear();
        return true;
    }
}
