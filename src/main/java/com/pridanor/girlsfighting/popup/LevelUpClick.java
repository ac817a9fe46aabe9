/*
 * On release, plays the button sound, shifts the button by (3, 2) and fades the owner's effect
 * group out over 0.5 seconds. After the fade, LevelUpCallback switches to the result screen. On
 * press it only records an event through GameMain.sdkCallback, when DebugFlags.logClicks is set,
 * and returns true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class LevelUpClick extends ButtonListener {
    private final ButtonActor target;
    final BattleStage owner;

    LevelUpClick(BattleStage owner, ButtonActor target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onRelease(InputEvent event) {
        SoundPlayer.play("u_buttom.ogg");
        // The press offset is not undone here, because the screen changes once the fade ends.
        this.target.setPosition(this.target.getX() + 3.0F, this.target.getY() + 2.0F);
        Action advanceAction = ActionFactory.create(new LevelUpCallback(this));
        // The callback is chained after the alpha action, so the screen change waits for the full
        // fade.
        this.owner.effectGroup.addAction(Actions.sequence(Actions.alpha(0.0F, 0.5F), advanceAction));
    }

    @Override
    public boolean onPress() {
        if (DebugFlags.logClicks) GameMain.sdkCallback.recordEvent("我要升级");
        return true;
    }
}
