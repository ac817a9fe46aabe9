/*
 * Callback that, when it runs, starts two actor/label pairs of actions at once. The second pair is
 * optional.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ParallelActionsGroup implements ActionCallback
{
    private final ImageActor actorA;
    private final Action actionA;
    private final DigitLabel labelA;
    private final Action labelActionA;
    private final ImageActor actorB;
    private final Action actionB;
    private final DigitLabel labelB;
    private final Action labelActionB;
    
    ParallelActionsGroup(final ImageActor actorA, final Action actionA, final DigitLabel labelA, final Action labelActionA, final ImageActor actorB, final Action actionB, final DigitLabel labelB, final Action labelActionB) {
        this.actorA = actorA;
        this.actionA = actionA;
        this.labelA = labelA;
        this.labelActionA = labelActionA;
        this.actorB = actorB;
        this.actionB = actionB;
        this.labelB = labelB;
        this.labelActionB = labelActionB;
    }
    
    @Override
    public final boolean act(final float delta, final Actor actor) {
        // Actor A and label A are not checked for null and must be set.
        this.actorA.addAction(this.actionA);
        this.labelA.addAction(this.labelActionA);
        // Only actorB is tested. When actorB is present, labelB must be too, or the call throws
        // NullPointerException.
        if (this.actorB != null) {
            this.actorB.addAction(this.actionB);
            this.labelB.addAction(this.labelActionB);
        }
        return true;
    }
}
