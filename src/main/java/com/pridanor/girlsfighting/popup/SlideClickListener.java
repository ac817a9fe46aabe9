/*
 * Click handler on a map page card. touchDown and touchUp store the press and release x in the
 * page's dragStartX and dragStartY. A click that moved less than 10 units slides the mount icons
 * forward or back, depending on where the card sits.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SlideClickListener extends ClickListener
{
    private final ImageActor card;
    final MapScene page;

    SlideClickListener(MapScene page, ImageActor target) {
        this.page = page;
        this.card = target;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play("u_btn_click.ogg");
        // Example: a press at 200 and a release at 205 differ by 5 and count as a tap; a move from
        // 200 to 230 does nothing here.
        if(Math.abs(this.page.dragStartX - this.page.dragStartY) < 10.0f) {
            // Cards right of 340 play the slide and cards left of 100 play the reverse slide. In
            // both cases ballsBuilt is set and ball touches are disabled first. An x from 100 to
            // 340 starts nothing.
            if(this.card.getX() > 340.0f) {
                this.page.ballsBuilt = true;
                this.page.ballGroup.setTouchable(Touchable.disabled);
                this.page.mainGroup.addAction(this.page.createSlideAction(this.page.mountIcons));
            } else if(this.card.getX() < 100.0f) {
                this.page.ballsBuilt = true;
                this.page.ballGroup.setTouchable(Touchable.disabled);
                this.page.mainGroup.addAction(this.page.createReverseSlideAction(this.page.mountIcons));
            }
        }
        super.clicked(event, x, y);
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.page.dragStartX = x;
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.page.dragStartY = x;
        super.touchUp(event, x, y, pointer, button);
    }
}
