/*
 * Callback that jumps the skill icon, the stage icon and the four gain backgrounds and labels up
 * 480 px at once, then queues a zero-duration move of the evolve panel down 480 px. The targets in
 * EnterAnimationAction carry the same +480 offset.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ScrollUpAction implements ActionCallback {
    final BattleScene screen;

    ScrollUpAction(BattleScene screen) {
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        screen.evolveSkillIcon.moveBy(0.0F, 480.0F);
        screen.evolveStageIcon.moveBy(0.0F, 480.0F);
        screen.stageGainBg.moveBy(0.0F, 480.0F);
        screen.bonusGainBg.moveBy(0.0F, 480.0F);
        screen.stageGainLabel.moveBy(0.0F, 480.0F);
        screen.bonusGainLabel.moveBy(0.0F, 480.0F);
        // The children move right away, while the panel moves only when its action next runs, so
        // the two shifts happen on different updates.
        screen.evolvePanel.addAction(Actions.moveBy(0.0F, -480.0F));
        return true;
    }
}
