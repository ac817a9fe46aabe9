/*
 * Callback that switches from the slot list to a level. It empties the top layer, sets the shared
 * page index to 7 and BattleScene.state to 0, stores the tapped slot's id in
 * GameContext.drawCount, then builds the map panel and the shop, in that order.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class StartLevelAction implements ActionCallback {
    private final int[] ids;
    private final int index;
    final com.pridanor.girlsfighting.popup.SlotClickListener parent;

    StartLevelAction(com.pridanor.girlsfighting.popup.SlotClickListener parent, int[] ids, int index) {
        this.parent = parent;
        this.ids = ids;
        this.index = index;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.clearLayer(Layer.top);
        GameContext.instance.pageIndex = 7;
        BattleScene.state = 0;
        // The id comes from ids at the index captured when the slot listener was created, not from
        // the scene's current role.
        GameContext.drawCount = this.ids[this.index];
        GameContext.instance.buildMapPanel();
        GameContext.instance.buildShop();
        return true;
    }
}
