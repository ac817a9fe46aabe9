/*
 * On release, this calls BattleStage.toggleHud with its owner. On press it only returns true and
 * plays no sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SimpleClick extends ButtonListener {
    final BattleStage owner;

    SimpleClick(BattleStage owner) {
        this.owner = owner;
    }

    @Override
    public void onRelease(InputEvent event) {
        BattleStage.toggleHud(this.owner);
    }

    @Override
    public boolean onPress() {
        return true;
    }
}
