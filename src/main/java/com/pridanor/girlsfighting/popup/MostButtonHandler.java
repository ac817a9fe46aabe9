/*
 * Button listener for a popup on the most layer. On release it removes the popup group. When
 * mapIndex is 3, 2 or 4, it then hides the layers, removes the backdrop and clears
 * LogoScreen2.skipIntro. For any other mapIndex it disables input on the most layer and shows the
 * scene's overlay.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class MostButtonHandler extends ButtonListener {
    final BattleStage scene;
    private final Group group;
    private final ColorBackdrop dialog;

    MostButtonHandler(final BattleStage scene, final Group group, final ColorBackdrop backdrop) {
        super();
        this.scene = scene;
        this.group = group;
        this.dialog = backdrop;
    }

    @Override
    public final void onRelease(final InputEvent inputEvent) {
        LayerManager.removeFromLayer(Layer.most, this.group);
        if (BattleStage.mapIndex == 3 || BattleStage.mapIndex == 2 || BattleStage.mapIndex == 4) {
            GameContext.setLayersVisible(false);
            LayerManager.removeFromLayer(Layer.most, this.dialog);
            LogoScreen2.skipIntro = false;
        }
        else {
            // In this branch the backdrop stays on the layer, but input to that layer is switched
            // off.
            LayerManager.getLayer(Layer.most).setInputEnabled(false);
            this.scene.showOverlay();
        }
    }

    @Override
    public final boolean onPress() {
        return false;
    }
}
