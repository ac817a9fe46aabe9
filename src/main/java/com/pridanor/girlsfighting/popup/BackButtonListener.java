package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/** Handles the back button on the mission map panel. Triggers a slide-out animation. */
final class BackButtonListener extends InputListener
{
    final GameContext screen;
    /** 'true' = runs the full close callback (also restores the main panel), 'false' = only clears the top layer */
    private final boolean animated;

    /** Constructs a BackButtonListener.
     * @param screenArg  the parent GameContext
     * @param animatedArg  whether to run the full close callback after the delay */
    BackButtonListener(GameContext screenArg, boolean animatedArg)
    {
        screen = screenArg;
        animated = animatedArg;
    }

    /**
     * Any ButtonActor claims the touch so that touchUp arrives. The check for the "back" name
     * happens only on release.
     */
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // Only handle touches on ButtonActor targets
        return event.getTarget() instanceof ButtonActor;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        // Only process single-finger release on the back button
        if (event.getPointer() != 0 || !event.getTarget().getName().equals("back"))
            return;

        SoundPlayer.play("u_cancel.ogg");
        // The slide starts immediately. The 0.4 s delay below lets it play before any layer is
        // cleared.
        screen.slideOutRight();

        // Create a 0.4s delay, then run the close callbacks
        final DelayAction delay = Actions.delay(0.4F);
        // Sequence: delay → clear top layer + show main panel + apply pending reward
        final SequenceAction closeAction = Actions.sequence(delay,
                ActionFactory.create(new PanelCloseCallback(this)));
        // Alternative that only clears the top layer
        final Action hideAction = ActionFactory.create(new TopPanelHideCallback(this));

        // Only one of the two sequences is ever added, so the single DelayAction is never run by
        // two sequences at once. Both paths wait the same 0.4 s.
        if (animated)
        {
            screen.contentLayer.addAction(closeAction);
        }
        else
        {
            // Same delay, then clear the top layer
            screen.contentLayer.addAction(Actions.sequence(delay, hideAction));
        }
    }
}
