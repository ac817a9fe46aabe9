/*
 * On release, plays the button sound, nudges the button by (3, 2) and fades the owner's effect
 * group to alpha 0 over half a second. A ConfirmPopupCallback chained after the fade then changes
 * the screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ConfirmPopupClick extends ButtonListener {
    private final ButtonActor target;
    final BattleStage owner;

    ConfirmPopupClick(BattleStage owner, ButtonActor target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onRelease(InputEvent event) {
        SoundPlayer.play("u_buttom.ogg");
        this.target.setPosition(this.target.getX() + 3.0F, this.target.getY() + 2.0F);
        Action restartAction = ActionFactory.create(new ConfirmPopupCallback(this));
        // Because the callback sits after the alpha action in one sequence, the result screen
        // opens only once the fade has fully played.
        this.owner.effectGroup.addAction(Actions.sequence(Actions.alpha(0.0F, 0.5F), restartAction));
    }

    @Override
    public boolean onPress() {
        // No sound or event on press here; the sound plays on release instead.
        return true;
    }
}
