/*
 * Slides the menu off screen on release and switches the page afterwards. Pressing plays a click
 * sound. Releasing moves the header and footer 848 units left and the side group 848 units right
 * over 0.3 seconds on an accelerating pow3In curve, then queues ModeSwitchCallback2 on the
 * backdrop.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class SlideOutClickListener extends ButtonListener {
    /**
     * Package-visible because ModeSwitchCallback2 sets the page index through this listener.
     */
    final GameContext screen;
    private final ColorBackdrop container;

    SlideOutClickListener(GameContext screen, ColorBackdrop container) {
        this.screen = screen;
        this.container = container;
    }

    @Override
    public final void onRelease(InputEvent event) {
        this.screen.headerGroup.addAction(Actions.sequence(Actions.moveBy(-848f, 0f, 0.3f, Interpolation.pow3In)));
        this.screen.footerGroup.addAction(Actions.sequence(Actions.moveBy(-848f, 0f, 0.3f, Interpolation.pow3In)));
        this.screen.sideGroup.addAction(Actions.sequence(Actions.moveBy(848f, 0f, 0.3f, Interpolation.pow3In)));
        Action action = ActionFactory.create(new ModeSwitchCallback2(this));
        // The 0.3 second delay equals the slide duration, so the page changes and the particles
        // clear only once the groups have finished moving.
        this.container.addAction(Actions.sequence(Actions.delay(0.3f), action));
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return true;
    }
}
