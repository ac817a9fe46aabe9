/*
 * Button handler for LuckyWheelPanel that plays a click on press and, on release, detaches the
 * given group from its parent. If the group has no parent, Group.remove() leaves it as is.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class RemoveGroupListener extends ButtonListener {
    final LuckyWheelPanel outer;
    private final Group group;
    RemoveGroupListener(LuckyWheelPanel outer, Group group) {
        super();
        this.outer = outer;
        this.group = group;
    }

    @Override
    public final void onRelease(InputEvent event) {
        group.remove();
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return true;
    }
}
