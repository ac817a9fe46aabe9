/*
 * Handles popup "014" opened by SlideOutCallback. Release plays a sound, spawns an effect at (534,
 * 440) in rootGroup and queues NextStepCallback behind a 0.3-second delay. It then adds 5
 * experience, with a level-up check, and saves. The screen is five hops up the parent chain.
 */
package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.battle.GameData.PlayerData;

import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class ConfirmStepListener extends InputListener {
    final SlideOutCallback parent;

    ConfirmStepListener(SlideOutCallback slideOutCallback) {
        this.parent = slideOutCallback;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundPlayer.play("u_buttom.ogg");
        // Returning true is what lets touchUp reach this listener.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        SoundPlayer.play("u_holy.ogg");
        this.parent.parent.parent.parent.parent.screen.holyButtonFactory.spawn(534.0f, 440.0f, this.parent.parent.parent.parent.parent.screen.rootGroup);
        DelayAction delayAction = Actions.delay(0.3f);
        NextStepCallback nextStepCallback = new NextStepCallback(this);
        Action action = ActionFactory.create(nextStepCallback);
        // NextStepCallback runs from rootGroup's action queue 0.3 seconds later, not during this
        // touchUp.
        SequenceAction sequenceAction = Actions.sequence(delayAction, action);
        this.parent.parent.parent.parent.parent.screen.rootGroup.addAction(sequenceAction);
        // The check runs before the 5 points are added. For example, exp 195 leaves remainder 95,
        // so the level rises and exp becomes 200.
        if (PlayerData.getExp() % 100 == 95) {
            PlayerData.setLevel(PlayerData.getLevel() + 1);
        }
        PlayerData.setExp(PlayerData.getExp() + 5);
        // Saves once, after both level and experience have changed.
        SaveManager.save(PlayerData);
    }
}
