package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/** Removes the gift box and hint images from the group during the shake animation. */
final class GiftBoxRemoveCallback implements ActionCallback
{
    final GiftBoxTapListener parent;
    private final Group layer;
    private final ImageActor hintImage;
    private final ImageActor giftBoxImage;

    GiftBoxRemoveCallback(GiftBoxTapListener parentArg, Group layerArg,
                          ImageActor hintImageArg, ImageActor giftBoxImageArg)
    {
        parent = parentArg;
        layer = layerArg;
        hintImage = hintImageArg;
        giftBoxImage = giftBoxImageArg;
    }

    /**
     * Runs partway through the shake. The attached element is stored in screen.background so that
     * GiftClaimListener can later detach it and clear the field.
     */
    @Override
    public final boolean act(float delta, Actor actor)
    {
        // Attach the tab bar element to the layer and keep it for later removal
        parent.screen.background = parent.screen.tabBar.spawn(424, 220, layer);
        // Remove the hint image and the gift box image
        layer.removeActor(hintImage);
        layer.removeActor(giftBoxImage);
        return true;
    }
}
