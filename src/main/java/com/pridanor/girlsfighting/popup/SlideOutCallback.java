/*
 * Runs when SlideOutListener's slide of bottomPanel2 ends. It builds the map panel and shop,
 * rebuilds the panel and sets pageIndex to 7. It then swaps the dialog for popup "014" at (720,
 * 290), whose touches go to ConfirmStepListener. The screen is four hops up.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class SlideOutCallback implements com.pridanor.girlsfighting.engine.scene.action.ActionCallback {
    final SlideOutListener parent;

    SlideOutCallback(SlideOutListener slideOutListener) {
        this.parent = slideOutListener;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        this.parent.parent.parent.parent.screen.buildMapPanel();
        this.parent.parent.parent.parent.screen.buildShop();
        GameContext.rebuildPanel(this.parent.parent.parent.parent.screen);
        this.parent.parent.parent.parent.screen.pageIndex = 7;
        LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
        ConfirmStepListener confirmStepListener = new ConfirmStepListener(this);
        GameContext.showPopupAt(this.parent.parent.parent.parent.screen.uiAtlas, "014", 720.0f, 290.0f, confirmStepListener);
        return true;
    }
}
