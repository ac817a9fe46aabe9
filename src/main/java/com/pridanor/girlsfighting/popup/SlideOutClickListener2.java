/*
 * Slides a list of items in or out of the map page. touchDown plays the click sound and claims the
 * touch. touchUp disables touches on the main group and adds either the slide or the reverse slide
 * action built from the list. The direction is chosen by the slideIn flag fixed at construction.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.pridanor.girlsfighting.core.SoundPlayer;

// 点击后禁用主组触摸并播放滑入/滑出动画
final class SlideOutClickListener2 extends ClickListener {
	private final Array items;
	final MapScene page;
    private final boolean slideIn;

    SlideOutClickListener2(MapScene screen, boolean isSlidingIn, Array itemList) {
        this.page = screen;
        this.slideIn = isSlidingIn;
        this.items = itemList;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { SoundPlayer.play("u_btn_click.ogg"); return true; }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) { this.page.mainGroup.setTouchable(Touchable.disabled); if(this.slideIn) this.page.mainGroup.addAction(this.page.createSlideAction(this.items)); else this.page.mainGroup.addAction(this.page.createReverseSlideAction(this.items)); }
}
