/*
 * Button handler that ends the battle and leaves the stage. On release it stops the battle, hides
 * the HUD, resets counters and stops the hero, then starts two timed chains. In the first, the
 * action target fades for 0.3 s before ActorRemoveAction removes it. In the second, titleLabel
 * waits 2 s before ResultSubmitAction records the result. Both callbacks reach the screen through
 * this listener's screen field.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.PlayerHero;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

final class FadeOutClickListener extends ButtonListener
{
    final BattleStage screen;

    FadeOutClickListener(BattleStage screen)
    {
        this.screen = screen;
    }

    @Override
    public final void onRelease(InputEvent event)
    {
        SoundPlayer.play("u_buttom.ogg");
        BattleStage.stopBattle(screen);
        BattleStage.setHudVisible(false);
        BattleStage.resetCounters();
        PlayerHero.stop();

        AlphaAction fadeOut = Actions.alpha(0f, 0.3f);
        ActorRemoveAction removeCallback = new ActorRemoveAction(this);
        Action wrappedRemove = ActionFactory.create(removeCallback);
        screen.actionTarget.addAction(Actions.sequence(fadeOut, wrappedRemove));

        DelayAction delay = Actions.delay(2f);
        ResultSubmitAction submitCallback = new ResultSubmitAction(this);
        Action wrappedSubmit = ActionFactory.create(submitCallback);
        // Running on titleLabel keeps this chain separate from the action target, which
        // ActorRemoveAction clears, together with its actions, at about 0.3 s.
        BattleStage.titleLabel.addAction(Actions.sequence(delay, wrappedSubmit));
    }

    @Override
    public final boolean onPress()
    {
        return true;
    }
}
