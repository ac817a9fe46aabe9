/*
 * Tap handler reached from NextStepCallback that plays a reward sequence. It spawns and animates a
 * fly effect, and shows the gauges and buttons when tickets are at their maximum. A timeline on
 * rootGroup then runs ResetPanelCallback and StartGameCallback, and the player gains 5 exp and is
 * saved. Each seven-step parent chain here leads to the same GameContext.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.scene.action.TweenAction;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class PanelTouchListener extends InputListener {
    final NextStepCallback outer;

    PanelTouchListener(NextStepCallback outer) {
        this.outer = outer;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Claiming the touch lets touchUp run, even if the finger lifts off the panel.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.outer.parent.parent.parent.parent.parent.parent.parent.flyEffect = this.outer.parent.parent.parent.parent.parent.parent.parent.flyEffectFactory.spawn(12.0F, 12.0F);
        MoveByAction moveAction = Actions.moveBy(160.0F, 0.0F, 0.1F);
        // This tween carries the effect after the 0.1 s move. Its first pair, 711 and 445, is
        // where ResetPanelCallback later spawns the hit effect.
        TweenAction tweenAction = TweenAction.create(711.0F, 445.0F, 600.0F, 130.0F, 0.9F, Interpolation.pow2Out);
        this.outer.parent.parent.parent.parent.parent.parent.parent.effectLayer.addActor(this.outer.parent.parent.parent.parent.parent.parent.parent.flyEffect);
        this.outer.parent.parent.parent.parent.parent.parent.parent.flyEffect.addAction(Actions.sequence(moveAction, tweenAction));
        // Runs only when tickets equal maxTickets. Input is turned off, and the ticket icon gives
        // way to the two gauges and the confirm and cancel buttons.
        if (GameData.playerData.getTickets() <= GameData.playerData.maxTickets() && GameData.playerData.getTickets() == GameData.playerData.maxTickets()) {
            GameContext.gameState.setInputEnabled(false);
            this.outer.parent.parent.parent.parent.parent.parent.parent.ticketIcon.setVisible(false);
            this.outer.parent.parent.parent.parent.parent.parent.parent.heroLevelGauge.setVisible(true);
            this.outer.parent.parent.parent.parent.parent.parent.parent.confirmButton.setVisible(true);
            this.outer.parent.parent.parent.parent.parent.parent.parent.cancelButton.setVisible(true);
            this.outer.parent.parent.parent.parent.parent.parent.parent.dailyGauge.setVisible(true);
        }

        // full-screen actor placed on the top layer
        Actor screenActor = new Actor();
        screenActor.setBounds(0.0F, 0.0F, 848.0F, 480.0F);
        LayerManager.addToLayer(Layer.top, screenActor);
        // Timeline: ResetPanelCallback runs 1.0 s after the tap, and StartGameCallback runs 1.1 s
        // after that, at about 2.1 s.
        SequenceAction sequence = Actions.sequence(Actions.delay(1.0F), ActionFactory.create(new ResetPanelCallback(this)), Actions.delay(1.1F), ActionFactory.create(new StartGameCallback(this)));
        this.outer.parent.parent.parent.parent.parent.parent.parent.rootGroup.addAction(sequence);
        // reaching the next multiple of 100 exp raises the level
        if (GameData.playerData.getExp() % 100 == 95) {
            GameData.playerData.setLevel(GameData.playerData.getLevel() + 1);
        }

        GameData.playerData.setExp(GameData.playerData.getExp() + 5);
        SaveManager.save(GameData.playerData);
        SoundPlayer.play("mengbiyousi1.ogg");
    }
}
