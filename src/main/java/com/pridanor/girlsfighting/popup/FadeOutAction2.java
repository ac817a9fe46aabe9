/*
 * Callback that starts a 0.25 s fade to transparent on one image, reports the opened index to
 * BattleStage.onChestOpened in the same call, and finishes immediately.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

final class FadeOutAction2 implements ActionCallback
{
    private final ImageActor image;
    private final int index;
    final BattleStage screen;

    FadeOutAction2(BattleStage screen, ImageActor image, int index)
    {
        this.screen = screen;
        this.image = image;
        this.index = index;
    }

    @Override
    public final boolean act(float delta, Actor actor)
    {
        AlphaAction alpha = Actions.alpha(0f, 0.25f);
        image.addAction(alpha);
        // onChestOpened runs now, not after the fade, because addAction only queues the alpha
        // action.
        BattleStage.onChestOpened(screen, index);
        return true;
    }
}
