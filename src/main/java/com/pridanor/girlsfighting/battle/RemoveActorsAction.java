/*
 * Callback that takes two panel/label pairs out of the activateMagnet group. The first pair is
 * optional.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class RemoveActorsAction implements ActionCallback
{
    private final ImageActor panelA;
    private final DigitLabel labelA;
    private final ImageActor panelB;
    private final DigitLabel labelB;
    
    RemoveActorsAction(final ImageActor panelA, final DigitLabel labelA, final ImageActor panelB, final DigitLabel labelB) {
        this.panelA = panelA;
        this.labelA = labelA;
        this.panelB = panelB;
        this.labelB = labelB;
    }
    
    @Override
    public final boolean act(final float delta, final Actor actor) {
        // panelA decides for its pair: when it is null, labelA is not removed either.
        if (this.panelA != null) {
            BattleStage.activateMagnet.removeActor(this.panelA);
            BattleStage.activateMagnet.removeActor(this.labelA);
        }
        // The B pair is removed on every call, without a null check.
        BattleStage.activateMagnet.removeActor(this.panelB);
        BattleStage.activateMagnet.removeActor(this.labelB);
        return true;
    }
}
