/*
 * Handles release of a return control owned by a RoleUpgradeAction, whose owner.parent.owner chain
 * leads to the GameContext. It records an analytics event when tracking is on, removes the shared
 * dialog group from the top layer and closes that context's dialog. When questEnabled is off it
 * builds the quest overlay. Otherwise it advances the tutorial step and finishes the task step
 * once that step reports done.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class TutorialHeroReturnListener extends InputListener {
    final RoleUpgradeAction owner;

    TutorialHeroReturnListener(RoleUpgradeAction owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // No sound is played here, unlike the other tutorial buttons; returning true only ensures
        // touchUp is delivered.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if(DebugFlags.tracking) {
            GameMain.sdkCallback.recordEvent("8_8_新手_开角色_返回");
        }

        LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
        GameContext.closeDialog(this.owner.parent.owner);
        if(!DebugFlags.questEnabled) {
            this.owner.parent.owner.buildQuestOverlay();
        } else {
            GameData.player.nextTutorialStep();
            if(GameData.player.isTaskStepDone()) {
                GameData.player.finishTaskStep();
            }

        }
    }
}
