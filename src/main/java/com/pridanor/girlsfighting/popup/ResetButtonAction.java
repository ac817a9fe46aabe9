/*
 * Swaps an image to a new atlas frame and plays a tileM effect at its base. A fresh BlendGroup is
 * added to the most layer for the effect. The image loses its actions and rotation, takes region
 * index+58 from localAtlas along with that region's size, and is scaled to 0.75.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.BlendGroup;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ResetButtonAction implements ActionCallback
{
    private final ImageActor image;
    private final int index;
    final BattleStage screen;

    ResetButtonAction(BattleStage screen, ImageActor image, int index)
    {
        this.screen = screen;
        this.image = image;
        this.index = index;
    }

    @Override
    public final boolean act(float delta, Actor actor)
    {
        BlendGroup effect = new BlendGroup();
        LayerManager.addToLayer(Layer.most, effect);
        image.clearActions();
        image.setRotation(0f);
        // An origin at the top center makes later rotation and the 0.75 scale pivot around that
        // point.
        image.setOrigin(image.getWidth() / 2f, image.getHeight());
        // Region names are numbers offset by 58, so index 2 loads region "60".
        image.setRegion(screen.localAtlas.findRegion(index + 58 + ""));
        image.setWidth(screen.localAtlas.findRegion(index + 58 + "").getRegionWidth());
        image.setHeight(screen.localAtlas.findRegion(index + 58 + "").getRegionHeight());
        image.setScale(0.75f);
        // The effect sits half the scaled height below the image's y: for a region 80 high, that
        // is 80/2*0.75 = 30 below.
        screen.tileM.spawn(image.getX(), image.getY() - image.getHeight() / 2f * 0.75f, effect);
        return true;
    }
}
