/*
 * Performs a pet purchase midway through the shop button's shake animation, once
 * PetSlotTouchListener has already checked that the player can pay. act takes the price from the
 * screen's cached balance and copies the new value to the on-screen counter and to PlayerData. It
 * then rolls a pet through GameContext.rollPet, moves that id from the pool list into the picked
 * list, places the pet and saves. The picked and pool lists are the same owned and pool lists the
 * listener holds, so later card taps see the result.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

final class BuyPetAction implements ActionCallback {
    final PetSlotTouchListener outer;
    private final Actor source;
    private final ButtonActor btn1;
    private final ButtonActor btn2;
    private final ArrayList picked;
    private final ArrayList pool;

    BuyPetAction(PetSlotTouchListener outer, Actor source, ButtonActor btn1, ButtonActor btn2, ArrayList picked, ArrayList pool) {
        this.outer = outer;
        this.source = source;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.picked = picked;
        this.pool = pool;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        SoundPlayer.play("gongxinin.ogg");
        int petId = 0;
        // "buyPet1" is the coin draw: it costs 3000 and rolls with mode 1. "buyPet2" is the
        // diamond draw: it costs 50 and rolls with mode 0. Any other name leaves petId at 0, and
        // that 0 still goes through the add, remove and place steps below.
        if (this.source.getName().equals("buyPet1")) {
            // The cached value changes first, so the counter and the saved coins both get the same
            // reduced number, for example 5000 becomes 2000.
            this.outer.screen.cachedCoins -= 3000;
            this.outer.screen.coinCounter.setValue(this.outer.screen.cachedCoins);
            GameData.PlayerData.setCoins(this.outer.screen.cachedCoins);
            GameContext.applyReward(8, 3000);
            petId = GameContext.rollPet(this.outer.screen, 1);
            // If the rolled id equals the last entry of primaryOrder, the coin button loses its
            // actions and listeners and is taken out of its parent and out of bottomLayer.
            if (petId == this.outer.screen.primaryOrder[this.outer.screen.primaryOrder.length - 1]) {
                this.btn1.clear();
                this.btn1.remove();
                this.outer.screen.bottomLayer.removeActor(this.btn1);
            }
            if (Settings2.sdkEnabled) {
                GameMain.sdkCallback.recordEvent("3000金币抽取");
            }
        } else if (this.source.getName().equals("buyPet2")) {
            this.outer.screen.cachedDiamonds -= 50;
            this.outer.screen.diamondCounter.setValue(this.outer.screen.cachedDiamonds);
            GameData.PlayerData.setDiamonds(this.outer.screen.cachedDiamonds);
            petId = GameContext.rollPet(this.outer.screen, 0);
            if (petId == this.outer.screen.requiredIdsB[this.outer.screen.requiredIdsB.length - 1]) {
                this.btn2.clear();
                this.btn2.remove();
                this.outer.screen.bottomLayer.removeActor(this.btn2);
            }
            if (Settings2.sdkEnabled) {
                GameMain.sdkCallback.recordEvent("50钻抽取");
            }
        }
        // The pool is changed with remove(Object), so it drops the matching id value and not the
        // element at index petId.
        this.picked.add(petId);
        this.pool.remove(Integer.valueOf(petId));
        GameContext.placePet(this.outer.screen, petId, true);
        GameContext.applyReward(25, 0);
        // The save runs after placePet and the second applyReward call, so the stored data
        // includes both the new pet and that reward.
        SaveManager.save(GameData.PlayerData);
        return true;
    }
}
