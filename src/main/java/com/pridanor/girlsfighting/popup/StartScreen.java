/*
 * Title screen. On show it starts the title music, loads game data and pauses the music if the
 * player turned it off. It then builds a root group on the top layer holding a background image,
 * an 848 by 480 touch area and a particle effect. Touching anywhere goes to the menu screen
 * through StartClickListener. Dispose clears the root, releases the effect and clears every layer.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor2;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.BaseScreen;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;

public final class StartScreen extends BaseScreen {
   private ActorGroup root;
   private EffectFactory effectFactory;
   private EffectActor effect;

   @Override
   public final void show() {
      SoundPlayer.playMusic("index.ogg");
      SoundPlayer.stopAll();
      // Game data is loaded before the music check because that check reads PlayerData.
      GameData.load();
      if (!GameData.PlayerData.isMusicEnabled()) {
         SoundPlayer.pauseMusic();
      }

      this.root = new ActorGroup();
      LayerManager.addToLayer(Layer.top, this.root);
      // The texture is loaded before an ImageActor is created from the same name.
      AssetLoader.load("002.jpg");
      ImageActor background = new ImageActor("002.jpg", 0.0F, 0.0F, 0);
      this.root.addActor(background);
      // full-screen touch area
      ButtonActor2 touchArea = new ButtonActor2();
      touchArea.setBounds(0.0F, 0.0F, 848.0F, 480.0F);
      this.root.addActor(touchArea);
      this.effectFactory = new EffectFactory("UI_dianjipingmu.px", "particle.pack", 1, 1);
      // x 424 is half of the 848-unit width, so the effect is centred horizontally near the top.
      this.effect = this.effectFactory.spawn(424.0F, 450.0F, this.root);
      // The listener is added after the effect is spawned, so a touch cannot change screen before
      // setup finishes.
      touchArea.addListener(new StartClickListener(this));
   }

   @Override
   public final void update() {
   }

   @Override
   public final void dispose() {
      this.root.clear();
      // Dispose requires that show ran first, because both root and effect are created there. The
      // effect is nulled after release so the released instance is no longer referenced.
      this.effect.release();
      this.effect = null;
      LayerManager.clearAll();
   }
}
