/*
 * Runs after a confirm panel has scaled out, and resolves the choice by the name of the tapped
 * button. Both branches remove the panel and its backdrop from the top layer. A button named yes
 * writes the three flags back onto the screen and starts a purchase of itemIndex. Any other button
 * plays a cancel sound and then, based on the same flags, restarts the help icon's action and
 * shows the lose transition or the exit animation.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class ConfirmDialogAction implements ActionCallback
{
    private final Actor button;
    private final Group panel;
    private final ColorBackdrop backdrop;
    private final boolean restoreHelp;
    final ScaleOutTouchListener listener;
    private final boolean hovered;
    private final boolean focused;
    private final int itemIndex;

    ConfirmDialogAction(ScaleOutTouchListener listener, Actor button, Group panel, ColorBackdrop backdrop,
                        boolean restoreHelp, boolean hovered, boolean focused, int itemIndex)
    {
        this.listener = listener;
        this.button = button;
        this.panel = panel;
        this.backdrop = backdrop;
        this.restoreHelp = restoreHelp;
        this.hovered = hovered;
        this.focused = focused;
        this.itemIndex = itemIndex;
    }

    @Override
    public final boolean act(float delta, Actor actor)
    {
        // The tapped actor must have a non-null name, and any name other than yes takes the cancel
        // path.
        if (button.getName().equals("yes"))
        {
            SoundPlayer.play("u_btn_click.ogg");
            LayerManager.removeFromLayer(Layer.top, panel);
            LayerManager.removeFromLayer(Layer.top, backdrop);
            listener.screen.isActive2 = restoreHelp;
            listener.screen.isHovered = hovered;
            listener.screen.isFocused = focused;
            ShopPurchase.startPurchase(itemIndex);
        }
        else
        {
            SoundPlayer.play("u_cancel.ogg");
            LayerManager.removeFromLayer(Layer.top, panel);
            LayerManager.removeFromLayer(Layer.top, backdrop);
            if (restoreHelp)
            {
                listener.screen.helpIcon.clearActions();
                listener.screen.helpIcon.addAction(listener.screen.createAction());
            }
            // hovered takes precedence: when both flags are set, only the lose transition runs.
            if (hovered)
            {
                listener.screen.showLoseTransition();
            }
            else if (focused)
            {
                listener.screen.playExitAnimation();
            }
        }
        // Returns true, so the sequence treats this step as done after a single call.
        return true;
    }
}
