/*
 * Logo splash: show() puts a white 848×480 backdrop and the logo image into the top layer. After a
 * 2 s delay the backdrop runs a ShopCloseListener callback that is given this screen. update()
 * does nothing until loaded is true. Then it clears every layer and goes to the game screen if
 * DebugFlags.skipTutorial is set, or else to the settings screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.BaseScreen;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class LogoScreen extends BaseScreen {

    Group root;

    boolean loaded;

    public LogoScreen() {
        this.root = new Group();
    }

    @Override
    public final void show() {

        ColorBackdrop bg = new ColorBackdrop();

        // The texture is loaded before the ImageActor that refers to it by name is built.
        AssetLoader.loadTexture("logoDX.png");

        // The point 424, 240 is the centre of the 848×480 backdrop.
        ImageActor dx = new ImageActor("logoDX.png", 424, 240, 4);
        bg.setRect(0, 0, 848, 480);
        bg.setColor(new Color(1, 1, 1, 1));
        bg.addAction(Actions.sequence(Actions.delay(2), ActionFactory.create(new ShopCloseListener(this))));
        root.addActor(bg);
        root.addActor(dx);
        LayerManager.addToLayer(Layer.top, root);
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void update() {
        if (loaded) {
            LayerManager.clearAll();
            if(DebugFlags.skipTutorial) {
                changeScreen(GameMain.gameScreen);
            } else {
                changeScreen(GameMain.settingsScreen);
            }
        }
    }
}
