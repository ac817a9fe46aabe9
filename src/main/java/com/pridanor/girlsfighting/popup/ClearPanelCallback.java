/*
 * Tears down a popup when its action runs. It first resets mapIndex to 1, hides the game context
 * layers and clears the skip-intro and exit-requested flags. Then it takes the group, backdrop and
 * overlay off Layer.most. The group and overlay are also detached from their parents and cleared,
 * and both button effects are started between those two teardowns.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.pridanor.girlsfighting.battle.BlendGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class ClearPanelCallback implements ActionCallback {
    final BattleStage owner;
    private final Group group;
    private final ColorBackdrop panel;
    private final EffectActor firstButton;
    private final EffectActor secondButton;
    private final BlendGroup overlay;

    ClearPanelCallback(BattleStage owner, Group group, ColorBackdrop panel, EffectActor firstButton,
                       EffectActor secondButton, BlendGroup overlay) {
        this.owner = owner;
        this.group = group;
        this.panel = panel;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.overlay = overlay;
    }

    @Override
    public boolean act(float rate, Actor actor) {
        // These global resets come before any actor is touched, so the shared state is back at its
        // defaults whatever happens to the popup actors below.
        BattleStage.mapIndex = 1;
        GameContext.setLayersVisible(false);
        LogoScreen2.skipIntro = false;
        this.owner.exitRequested = false;
        // The group goes through the same three steps as the overlay further down: it is taken off
        // the layer, detached from its parent, then emptied.
        LayerManager.removeFromLayer(Layer.most, this.group);
        this.group.remove();
        this.group.clear();
        // The panel is only taken off the most layer. Unlike the group and overlay, it is not
        // cleared.
        LayerManager.removeFromLayer(Layer.most, this.panel);
        // Both effects are started in the same step, after the backdrop is gone and before the
        // overlay is removed.
        this.firstButton.start();
        this.secondButton.start();
        LayerManager.removeFromLayer(Layer.most, this.overlay);
        this.overlay.remove();
        this.overlay.clear();
        return true;
    }
}
