/*
 * Intro logo screen. show builds a black backdrop group on the top layer and starts three timed
 * actions: an image fades in and out, RevealLogoAction turns the backdrop white and shows
 * logoBadge, and AnimateLogoAction and StartGameAction follow. StartGameAction only raises the
 * started flag. update polls that flag and switches to the settings screen, and dispose detaches
 * the badge and clears every layer.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.audio.SoundManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.ActionQueue;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.BaseScreen;
import com.pridanor.girlsfighting.core.FontLoader;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.Logger;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.battle.MapObject;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public final class LogoScreen2
  extends BaseScreen
{
  public static boolean skipIntro;
  Group root;
  boolean started;
  MapObject logoBadge;
  
  @Override
  public final void show()
  {
    // Music and the particle atlas are loaded only when AssetLoader doesn't already report them,
    // so showing the screen again doesn't load them twice.
    if (!AssetLoader.isLoaded(FontLoader.musicPath("gamestart.ogg"))) {
      AssetLoader.loadMusic("gamestart.ogg");
    }
    SoundPlayer.playMusic("gamestart.ogg");
    if (!AssetLoader.isLoaded(FontLoader.atlasPath("particle.pack"))) {
      AssetLoader.loadAtlas("particle.pack");
    }
    SoundManager.load("biglogo");
    ColorBackdrop localColorBackdrop = new ColorBackdrop();
    // The backdrop spans 848 by 480, and the image below is placed at 424,240, half of each.
    localColorBackdrop.setRect(0.0F, 0.0F, 848.0F, 480.0F);
    localColorBackdrop.setColor(Color.BLACK);
    GameContext.overlayColor = new Color(469216);
    this.root = new Group();
    this.root.addActor(localColorBackdrop);
    TextureAtlas localTextureAtlas = AssetLoader.loadAtlas("biglogo.pack");
    // The badge is created here but joins root only when RevealLogoAction runs.
    this.logoBadge = MapObject.createWithBounds("biglogo", "biglogo", 669.0F, 40.0F, null, 100);
    ImageActor localImageActor = new ImageActor(localTextureAtlas.findRegion("14"), 424.0F, 240.0F, 4);
    this.root.addActor(localImageActor);
    // Alpha starts at 0. localAction2 fades in over 0.2 s, holds 1 s and fades out over 0.5 s, so
    // RevealLogoAction runs at 1.7 s, before AnimateLogoAction at 1.94 s and StartGameAction at
    // 2.3 s.
    localImageActor.setColor(1.0F, 1.0F, 1.0F, 0.0F);
    SequenceAction localAction1 = Actions.sequence(Actions.delay(2.3F), ActionFactory.create(new StartGameAction(this)));
    SequenceAction localAction2 = Actions.sequence(Actions.alpha(1.0F, 0.2F), Actions.delay(1.0F), Actions.alpha(0.0F, 0.5F), ActionFactory.create(new RevealLogoAction(this, localColorBackdrop, localImageActor)));
    SequenceAction localAction3 = Actions.sequence(Actions.delay(1.94F), ActionFactory.create(new AnimateLogoAction(this)));
    this.root.addAction(localAction1);
    localImageActor.addAction(localAction2);
    this.root.addAction(localAction3);
    LayerManager.addToLayer(Layer.top, this.root);
    if (DebugFlags.sdkEnabled) {
      Logger localLogger = GameMain.sdkCallback;
    }
    ActionQueue.enqueue(new int[0], new LogoDoneCallback(this));
  }
  
  @Override
  public final void update()
  {
    if (this.started)
    {
      // The flag is cleared before changeScreen, so a later update call won't request the change
      // again.
      this.started = false;
      changeScreen(GameMain.settingsScreen);
    }
  }
  
  @Override
  public final void dispose()
  {
    // The badge is detached from root and cleared before LayerManager empties all layers.
    this.root.removeActor(this.logoBadge);
    this.logoBadge.clear();
    LayerManager.clearAll();
  }
}
