/*
 * On release, starts the button effect and removes the popup group and backdrop from Layer.most at
 * once, with no close animation. It copies the three flags onto the owner and starts purchase 10
 * through ShopPurchase. Unlike the cancel path, nothing here refreshes actions, runs the lose or
 * exit steps, or calls advanceState; the flags are only stored on the owner.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class GiftBuyConfirmClick extends ButtonListener {
    private final EffectActor button;
    private final ActorGroup actor;
    private final ColorBackdrop panel;
    /**
     * Same three flags as the cancel listener. Here they are stored on the owner instead of being
     * acted on.
     */
    private final boolean refreshActions;
    private final boolean showBack;
    private final boolean resetOnClose;
    final BattleStage owner;

    GiftBuyConfirmClick(BattleStage owner, EffectActor button, ActorGroup actor, ColorBackdrop panel,
                        boolean refreshActions, boolean showBack, boolean resetOnClose) {
        this.owner = owner;
        this.button = button;
        this.actor = actor;
        this.panel = panel;
        this.refreshActions = refreshActions;
        this.showBack = showBack;
        this.resetOnClose = resetOnClose;
    }

    @Override
    public void onRelease(InputEvent event) {
        this.button.start();
        // The popup group and its backdrop are both taken off Layer.most before the purchase
        // starts.
        LayerManager.removeFromLayer(Layer.most, this.actor);
        LayerManager.removeFromLayer(Layer.most, this.panel);
        // Mapping to keep in order: refreshActions goes to isActive2, showBack to isHovered, and
        // resetOnClose to isFocused.
        this.owner.isActive2 = this.refreshActions;
        this.owner.isHovered = this.showBack;
        this.owner.isFocused = this.resetOnClose;
        // The popup is already off screen when the purchase starts.
        ShopPurchase.startPurchase(10);
        // The event is recorded only when DebugFlags.logClicks is set, and it comes after the
        // purchase call.
        if (DebugFlags.logClicks) GameMain.sdkCallback.recordEvent("2礼包_瀚堡宝_确定购买");
    }

    @Override
    public boolean onPress() {
        // As with cancel, the sound plays on press, and the press returns false.
        SoundPlayer.play("u_buttom.ogg");
        return false;
    }
}
