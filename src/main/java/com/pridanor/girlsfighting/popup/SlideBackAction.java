/*
 * Callback that steps the role carousel back by one. The previous item, wrapping from role 0 to
 * roleCount - 1, is made visible 200 px to the left and transparent, then slides right into place
 * while fading in. At the same time the current item slides right and fades out, then jumps back
 * to its resting spot. The scene's role is set to the new index at the end.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

final class SlideBackAction implements ActionCallback {
    private final Array items;
    final BattleScene screen;

    SlideBackAction(BattleScene screen, Array items) {
        this.screen = screen;
        this.items = items;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        int i = screen.role - 1;
        // wrap around to the last role
        if (i < 0) {
            i = screen.roleCount - 1;
        }
        ((ImageActor) items.get(i)).setVisible(true);
        ((ImageActor) items.get(i)).moveBy(-200.0F, 0.0F);
        ((ImageActor) items.get(i)).addAction(Actions.alpha(0.0F));
        ((ImageActor) items.get(screen.role)).addAction(Actions.sequence(Actions.parallel(Actions.moveBy(200.0F, 0.0F, 0.3F), Actions.alpha(0.0F, 0.3F)), Actions.moveBy(-200.0F, 0.0F)));
        ((ImageActor) items.get(i)).addAction(Actions.parallel(Actions.moveBy(200.0F, 0.0F, 0.3F), Actions.alpha(1.0F, 0.3F)));
        // Updated last because the lines above read the old role to pick the outgoing item.
        screen.role = i;
        return true;
    }
}
