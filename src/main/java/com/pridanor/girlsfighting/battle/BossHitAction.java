/*
 * Callback that sets the ally panel's tint back to white, the opposite of the red the flash
 * callbacks apply. It then damages the ally and shows and restarts the given effect actor.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;
import com.pridanor.girlsfighting.popup.GameContext;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class BossHitAction implements ActionCallback
{
    final PlayerHero owner;
    private final EffectActor panel;
    
    BossHitAction(final PlayerHero owner, final EffectActor panel) {
        this.owner = owner;
        this.panel = panel;
    }
    
    @Override
    public final boolean act(final float delta, final Actor actor) {
        if (BattleStage.allyPanel != null) {
            BattleStage.allyPanel.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            // With consumeStamina set, damage goes through BattleStage.applyHit only when
            // Math.random(), which lies in [0, 1), exceeds 0.5, so on about half the calls.
            if (GameContext.consumeStamina) {
                if (Math.random() > 0.5) {
                    BattleStage.applyHit(BattleStage.allyPanel);
                }
            }
            else {
                // Without consumeStamina, every call lowers hp by exactly 1.
                BattleStage.allyPanel.setCurrentHp(BattleStage.allyPanel.getCurrentHp() - 1);
            }
        }
        // The effect actor is shown and reset even when there is no ally panel.
        this.panel.setVisible(true);
        this.panel.reset();
        return true;
    }
}
