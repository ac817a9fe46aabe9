/*
 * Callback that starts the exit slide after a slot tap. The level panel moves right 848 px and the
 * role panel left 848 px over 0.3 s, while the scene overlay and the given target drop 480 px over
 * 0.2 s. SlotClickListener queues it ahead of a 0.3 s delay, so these moves finish before the
 * level starts.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.ActionRunner;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class SlideOutAction implements ActionCallback {
    final com.pridanor.girlsfighting.popup.SlotClickListener parent;
    private final ActionRunner target;

    SlideOutAction(com.pridanor.girlsfighting.popup.SlotClickListener parent, ActionRunner target) {
        this.parent = parent;
        this.target = target;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        parent.screen.levelPanel.addAction(Actions.moveBy(848.0F, 0.0F, 0.3F));
        parent.screen.rolePanel.addAction(Actions.moveBy(-848.0F, 0.0F, 0.3F));
        parent.screen.overlay.addAction(Actions.moveBy(0.0F, -480.0F, 0.2F));
        target.addAction(Actions.moveBy(0.0F, -480.0F, 0.2F));
        return true;
    }
}
