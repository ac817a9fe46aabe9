/*
 * Click handler for one level slot in a scrolling list. touchDown records the press x on the scene
 * and touchUp compares it with the release x, which tells a tap apart from a pan. For a tap on a
 * slot whose role-level entry is 1, it queues on the scene overlay a sequence of the slide-out
 * action, a 0.3 s pause and the start-level action.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.ActionRunner;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SlotClickListener extends ClickListener {
    private final ActionRunner target;
    private final int[] ids;
    final BattleScene screen;
    private final int index;

    SlotClickListener(BattleScene screen, int[] ids, int index, ActionRunner target) {
        this.screen = screen;
        this.ids = ids;
        this.index = index;
        this.target = target;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundPlayer.play("u_btn_click.ogg");
        // Despite the field names, startY holds the press x and startX holds the release x.
        screen.startY = x;
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        screen.startX = x;
        // only a tap without horizontal drag on an unlocked slot starts the level
        if (Math.abs(screen.startY - screen.startX) < 10.0F && GameData.player.getRoleLevels()[ids[index]] == 1) {
            Action startLevelAction = ActionFactory.create(new StartLevelAction(this, ids, index));
            Action slideOutAction = ActionFactory.create(new SlideOutAction(this, target));
            // The 0.3 s delay matches the slide-out tween length, so the slide finishes before
            // StartLevelAction clears the top layer.
            screen.overlay.addAction(Actions.sequence(slideOutAction, Actions.delay(0.3F), startLevelAction));
        }

        super.touchUp(event, x, y, pointer, button);
    }
}
