/*
 * Input listener for the pet shop panel, covering the pet cards, the two buy buttons and the
 * "xunbao" button. touchDown accepts a touch only on a ButtonActor or an actor named pet0 up to
 * pet(n-1). touchUp ignores other pointers, and it also ignores a release that ends a drag, which
 * ScrollDragListener flags in screen.dragging. A card tap moves the lock icon and opens that pet's
 * dialog. A buy tap checks the balance and starts a shake animation, with BuyPetAction running in
 * the middle of it. A "xunbao" tap opens the treasure view and returns to the map 0.3 s later.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import java.util.ArrayList;

/** 宠物卡牌点击 */
final class PetSlotTouchListener extends InputListener {
    final GameContext screen;

    /**
     * Pet ids in card order: index i belongs to the actor named "pet" + i.
     */
    private final ArrayList pets;
    /**
     * Ids the player owns. The same list is handed to BuyPetAction, which appends each newly
     * bought id to it.
     */
    private final ArrayList owned;
    private final ButtonActor buyBtn1;
    private final ButtonActor buyBtn2;
    private final ArrayList pool;

    PetSlotTouchListener(GameContext screen, ArrayList pets, ArrayList owned, ButtonActor buyBtn1, ButtonActor buyBtn2, ArrayList pool) {
        this.screen = screen;
        this.pets = pets;
        this.owned = owned;
        this.buyBtn1 = buyBtn1;
        this.buyBtn2 = buyBtn2;
        this.pool = pool;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean isSlot = true;
        Actor target = event.getTarget();
        // ButtonActors are accepted without a name check. Other actors must have a non-null name
        // that matches a card name.
        if (target instanceof ButtonActor) {
            return isSlot;
        }
        if (target.getName() != null) {
            for (int i = 0; i < this.pets.size(); i++) {
                if (target.getName().equals("pet" + i)) {
                    return isSlot;
                }
            }
        }
        isSlot = false;
        return isSlot;
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        if (inputEvent.getPointer() != 0) {
            return;
        }
        Actor target = inputEvent.getTarget();
        // The flag is cleared here, so the release that ends a drag does not count as a tap, and
        // the next tap works normally.
        if (this.screen.dragging) {
            this.screen.dragging = false;
            return;
        }
        for (int i = 0; i < this.pets.size(); i++) {
            if (target.getName().equals("pet" + i)) {
                // A card reacts only if it lies fully inside the visible strip from x 60 to x 490
                // after adding the panel's scroll offset. For example, with the panel at -86, a
                // card at x 100 starts at 14, which is below 60, so the tap is ignored.
                if (target.getX() + target.getWidth() + this.screen.panelThree.getX() <= 490.0F &&
                        target.getX() + this.screen.panelThree.getX() >= 60.0F) {
                    SoundPlayer.play("u_buttom.ogg");
                    if (!GameData.PlayerData.hasSelection()) {
                        // Cards are 86 apart, the same step ScrollDragListener snaps to, so card 2
                        // puts the icon at x 230.
                        this.screen.lockIcon.setPosition(i * 86 + 58, 338.0F);
                        this.screen.lockIcon.setName("pet" + i);
                        this.screen.lockIcon.setVisible(true);
                        this.screen.contentGroup.clear();
                        // The third argument tells the dialog whether this pet id is in the owned
                        // list.
                        GameContext.openPetDialog(this.screen, (Integer) this.pets.get(i), this.owned.indexOf(this.pets.get(i)) != -1);
                    } else if (GameData.PlayerData.hasSelection() && !this.screen.lockIcon.getName().equals(target.getName())) {
                        this.screen.lockIcon.setPosition(i * 86 + 58, 338.0F);
                        this.screen.lockIcon.setName("pet" + i);
                        this.screen.lockIcon.setVisible(true);
                        this.screen.contentGroup.clear();
                        GameContext.openPetDialog(this.screen, (Integer) this.pets.get(i), this.owned.indexOf(this.pets.get(i)) != -1);
                    }
                }
            }
        }
        if (target.getName().equals("buyPet1") || target.getName().equals("buyPet2")) {
            SoundPlayer.play("u_getpet.ogg");
            int currentCurrency = 0;
            int cost = 0;
            if (target.getName().equals("buyPet1")) {
                currentCurrency = GameData.PlayerData.getCoins();
                cost = 3000;
            } else if (target.getName().equals("buyPet2")) {
                currentCurrency = GameData.PlayerData.getDiamonds();
                cost = 50;
            }
            // A balance exactly equal to the price is enough, for example 3000 coins for buyPet1.
            if (currentCurrency >= cost) {
                RotateToAction rotateLeft = Actions.rotateTo(-10.0F, 0.1F);
                RotateToAction rotateRight = Actions.rotateTo(10.0F, 0.1F);
                RotateToAction rotateLeft2 = Actions.rotateTo(-10.0F, 0.1F);
                RotateToAction rotateRight2 = Actions.rotateTo(10.0F, 0.1F);
                RotateToAction rotateLeft3 = Actions.rotateTo(-10.0F, 0.1F);
                RotateToAction rotateRight3 = Actions.rotateTo(10.0F, 0.1F);
                RotateToAction rotateReset = Actions.rotateTo(0.0F, 0.1F);
                // Each rotation lasts 0.1 s. BuyPetAction runs after the fifth rotation, at 0.5 s,
                // so the balance changes in the middle of the 0.7 s shake.
                SequenceAction sequenceAction = Actions.sequence(
                        rotateLeft, rotateRight, rotateLeft2, rotateRight2, rotateLeft3,
                        ActionFactory.create(new BuyPetAction(this, target, this.buyBtn1, this.buyBtn2, this.owned, this.pool)),
                        rotateRight3, rotateReset);
                // The pivot sits 40 px above the button's centre, so the button swings around that
                // point.
                this.screen.shopButton.setOrigin(this.screen.shopButton.getWidth() / 2.0F, this.screen.shopButton.getHeight() / 2.0F + 40.0F);
                this.screen.shopButton.addAction(sequenceAction);
            } else {
                SoundPlayer.play("u_buttom.ogg");
                if (target.getName().equals("buyPet1")) {
                    // Argument 0 means coins are short and 1 means diamonds are short.
                    this.screen.showInsufficientFunds(0);
                } else {
                    this.screen.showInsufficientFunds(1);
                }
            }
        }
        if (target.getName().equals("xunbao")) {
            SoundPlayer.play("u_buttom.ogg");
            GameContext.openTreasure(this.screen);
            // The delayed ReturnToMapListener runs on panelThree, 0.3 s after the panels start to
            // slide out.
            this.screen.slideOutPanels();
            SequenceAction delayReturn = Actions.sequence(Actions.delay(0.3F), ActionFactory.create(new ReturnToMapListener(this)));
            this.screen.panelThree.addAction(delayReturn);
        }
    }
}
