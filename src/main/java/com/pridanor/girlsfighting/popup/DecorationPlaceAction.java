/*
 * Spawns two tileZ effects into the given blend group, one on each side of the screen, and
 * finishes at once.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.BlendGroup;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class DecorationPlaceAction implements ActionCallback
{
    private final BlendGroup blend;
    final BattleStage screen;

    DecorationPlaceAction(BattleStage screen, BlendGroup blend)
    {
        this.screen = screen;
        this.blend = blend;
    }

    @Override
    public final boolean act(float delta, Actor actor)
    {
        // With a random offset of 0 to 180, the left spawn lands at or left of x 294 and the right
        // one at or right of x 554. Both use y of 100 plus 0 to 220.
        screen.tileZ.spawn(294 - RandomUtil.randomInt(0, 180), 100 + RandomUtil.randomInt(0, 220), blend);
        screen.tileZ.spawn(554 + RandomUtil.randomInt(0, 180), 100 + RandomUtil.randomInt(0, 220), blend);
        return true;
    }
}
