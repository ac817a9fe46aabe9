/*
 * Grants the tutorial pet partway through the shake animation. It plays a reward sound, sets pet
 * index 0 and pet level 0, updates hero state, calls applyReward(25, 0), and marks the pet owned
 * and rewarded.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class TutorialPetRewardCallback implements ActionCallback {
    final TutorialPetDrawListener owner;

    TutorialPetRewardCallback(TutorialPetDrawListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        SoundPlayer.play("gongxinin.ogg");
        GameData.player.setPetIndex(0);
        GameContext.updateHeroState(this.owner.owner.owner.owner, 0, true);
        GameContext.applyReward(25, 0);
        GameData.player.setPetLevel(0);
        GameData.player.setPetOwned(true);
        GameData.player.markPetRewarded();
        // Saving comes after every setter, so the stored player record includes all of the changes
        // above.
        SaveManager.save(GameData.player);
        return true;
    }
}
