/*
 * Callback that tints the ally panel red, replaces the panel's hit effect with a fresh one, and
 * hides the given effect actor.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class BossFlashAction implements ActionCallback
{
    final PlayerHero owner;
    private final EffectActor panel;
    
    BossFlashAction(final PlayerHero owner, final EffectActor panel) {
        this.owner = owner;
        this.panel = panel;
    }
    
    @Override
    public final boolean act(final float delta, final Actor actor) {
        // Without an ally panel, only the hide step at the end runs.
        if (BattleStage.allyPanel != null) {
            BattleStage.allyPanel.setColor(1.0f, 0.0f, 0.0f, 1.0f);
            // The previous effect is reset and dropped first, so crownSprite never points at more
            // than one spawned effect.
            if (BattleStage.crownSprite != null) {
                BattleStage.crownSprite.reset();
                BattleStage.crownSprite = null;
            }
            // The effect goes to the panel's x and half the panel's height below its y. A panel at
            // y 300 with height 80 gives y 260.
            BattleStage.crownSprite = BattleStage.bossHitEffect.spawn(BattleStage.allyPanel.getX(), BattleStage.allyPanel.getY() - BattleStage.allyPanel.getHeight() / 2.0f, BattleStage.backgroundLayer);
        }
        this.panel.setVisible(false);
        return true;
    }
}
