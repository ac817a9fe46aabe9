/*
 * Runs when a boss kill finishes. It dismisses the boss, spawns two effects at (424, 240) and
 * plays the kill sound. It then takes the ally panel and both boss HP sprites off their layers,
 * resets mapIndex, removes and clears the given backdrop, unpauses the battle and zeroes the layer
 * offsets.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class BossKillCallback implements ActionCallback {
    private final ColorBackdrop panel;
    final BattleStage owner;

    BossKillCallback(BattleStage owner, ColorBackdrop panel) {
        this.owner = owner;
        this.panel = panel;
    }

    @Override
    public boolean act(float rate, Actor actor) {
        BattleStage.dismissBoss(BattleStage.baseScale);
        this.owner.tileT.spawn(424.0F, 240.0F, BattleStage.backgroundLayer);
        this.owner.tileU.spawn(424.0F, 240.0F, BattleStage.activateMagnet);
        SoundPlayer.play("boosKill.ogg");
        // The ally panel is reset before it is taken off the sprite layer.
        BattleStage.allyPanel.reset();
        LayerManager.removeFromLayer(Layer.sprite, BattleStage.allyPanel);
        BattleStage.activateMagnet.removeActor(this.owner.bossHpSprite);
        BattleStage.activateMagnet.removeActor(this.owner.bossHpShadow);
        BattleStage.mapIndex = 1;
        // The backdrop is first removed from overlay2 by the owner, then detached from any
        // remaining parent, then cleared.
        this.owner.overlay2.removeActor(this.panel);
        this.panel.remove();
        this.panel.clear();
        // Unpausing and zeroing LayerManager's offsets come last, so play resumes with the layers
        // back at their unshifted position.
        BattleStage.paused = false;
        LayerManager.offsetX = 0.0F;
        LayerManager.offsetY = 0.0F;
        return true;
    }
}
