/*
 * Callback that makes the acting PlayerHero play an animation. It passes the hero's own character
 * id, the stored text and align, and false. The actor must be a PlayerHero, or the cast throws.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ShowMessageAction implements ActionCallback
{
    final PlayerHero owner;
    private final String text;
    private final byte align;
    
    ShowMessageAction(final PlayerHero owner, final String text, final byte align) {
        this.owner = owner;
        this.text = text;
        this.align = align;
    }
    
    @Override
    public final boolean act(final float delta, final Actor actor) {
        ((PlayerHero)actor).playAnimation(((PlayerHero)actor).getCharacterId(), this.text, this.align, false);
        return true;
    }
}
