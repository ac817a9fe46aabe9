/*
 * Close handler for a panel shown over a color backdrop in the top layer. On release it removes
 * both from that layer, calls BattleStage.activateSkill(4) and hides the HUD.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class CloseClickListener extends ButtonListener
{
    private final Group panel;
    private final ColorBackdrop backdrop;
    final BattleStage screen;

    CloseClickListener(BattleStage screen, Group panel, ColorBackdrop backdrop)
    {
        this.screen = screen;
        this.panel = panel;
        this.backdrop = backdrop;
    }

    @Override
    public final boolean onPress()
    {
        // onPress does nothing and returns false; the closing work is done only in onRelease.
        return false;
    }

    @Override
    public final void onRelease(InputEvent event)
    {
        LayerManager.removeFromLayer(Layer.top, panel);
        LayerManager.removeFromLayer(Layer.top, backdrop);
        BattleStage.activateSkill(4);
        BattleStage.setHudVisible(false);
    }
}
