/*
 * Handles taps on the menu and shop buttons, telling them apart by the name of the touched actor.
 * touchDown decides which presses are tracked, and touchUp runs the branch whose name matches:
 * starting a round or showing a popup, opening the shop after a short delay, buying one of four
 * props with gold, or starting a pack purchase. Each gold purchase takes the same steps: check the
 * balance, give feedback, raise the item count and its label, deduct gold, refresh the coin
 * display, add points with a possible tier rise, and save.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.DigitLabel;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class MenuButtonListener3 extends InputListener {
    /**
     * Package-visible so MapLoadCallback can reach the screen when the delayed shop action runs.
     */
    final GameContext screen;
    /**
     * Its Y position anchors the purchase effect, and each prop adds its own offset above it (222,
     * 296, 370 or 443).
     */
    private final ActorGroup anchorActor;
    /**
     * Count label for the buy3 prop. A successful purchase sets it to the new count and makes it
     * visible.
     */
    private final DigitLabel boughtIcon;
    private final ImageActor upgradeIcon;
    /**
     * Its current value is the buy6 price, used for the balance check, the deduction and the
     * reward amount.
     */
    private final DigitLabel priceSource;

    MenuButtonListener3(GameContext screen, ActorGroup anchor, DigitLabel icon, ImageActor sprite, DigitLabel frameLabel) {
        this.screen = screen;
        this.anchorActor = anchor;
        this.boughtIcon = icon;
        this.upgradeIcon = sprite;
        this.priceSource = frameLabel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Actor actor = event.getTarget();
        return actor.getName() != null && (actor.getName().equals("gift") || actor.getName().equals("car")
                || actor.getName().equals("pet") || actor.getName().equals("character")) || actor instanceof ButtonActor;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // A pending suppression swallows exactly one release and is then cleared, so the next
        // release is handled normally.
        if (this.screen.suppressTouch) {
            this.screen.suppressTouch = false;
            return;
        }
        // Releases from any pointer other than the first are ignored.
        if (event.getPointer() == 0) {
            Actor actor = event.getTarget();
            if (actor.getName().equals("shop")) {
                SoundPlayer.play("u_buttom.ogg");
                // The 0.3 second delay lets the car panel and overlay hide first. Only then does
                // MapLoadCallback clear the map layer and open room 3.
                SequenceAction sa = Actions.sequence(Actions.delay(0.3f), ActionFactory.create(new MapLoadCallback(this)));
                this.screen.hideCarPanel();
                this.screen.hideOverlay();
                GameContext.badgeActor.addAction(sa);
            }
            if (actor.getName().equals("begin")) {
                // With auto-show on, about half of the begin taps show a popup instead of
                // starting: the gift popup on map type 1, the announcement otherwise. All other
                // taps reset the round and cancel endless mode.
                if (GameContext.autoShowOn && Math.random() > 0.5) {
                    if (GameContext.mapType == 1) {
                        this.screen.showGiftPopup(true);
                    } else {
                        GameContext.showAnnouncement(this.screen, true);
                    }
                } else {
                    GameContext.resetRound();
                    this.screen.cancelEndless();
                }
            }
            // buy1 only opens the other-shop popup with argument 7, and no gold changes.
            if (actor.getName().equals("buy1")) {
                this.screen.showWantToOpenOtherShopPopup(7);
            }
            if (actor.getName().equals("buy3")) {
                // On map type 1, buy3 adds a level button instead of buying, and no gold is spent.
                if (GameContext.mapType == 1) {
                    this.screen.addLevelButton(3);
                } else {
                    // The balance may equal the price: 200 gold buys, while 199 plays the click
                    // sound and shows the insufficient-funds popup.
                    if (GameData.PlayerData.getGold() >= 200) {
                        GameContext.showMessage("购买开局冲刺成功!", Colors.defaultFont, new Color(1f, 1f, 1f, 1f), 60f);
                        SoundPlayer.play("u_shoping.ogg");
                        this.screen.propBuyEffect.spawn(467f, this.anchorActor.getY() + 296f, this.screen.rootGroup);
                        // The label gets the count plus one before the stored count is raised, so
                        // both end on the same value; for example, 2 becomes 3 on screen and in
                        // data.
                        this.boughtIcon.setValue(GameData.PlayerData.getItemCountA() + 1);
                        GameData.PlayerData.setItemCountA(GameData.PlayerData.getItemCountA() + 1);
                        this.upgradeIcon.setVisible(true);
                        this.boughtIcon.setVisible(true);
                        // Gold is deducted before cachedCoins and coinLabel read it back, so the
                        // display shows the new balance; for example, 350 becomes 150.
                        GameData.PlayerData.setGold(GameData.PlayerData.getGold() - 200);
                        GameContext.applyReward(8, 200);
                        this.screen.cachedCoins = GameData.PlayerData.getGold();
                        this.screen.coinLabel.setValue(this.screen.cachedCoins);
                        // the purchase's 5 points carry over the next hundred: raise the tier
                        if (GameData.PlayerData.getPoints() % 100 == 95) {
                            GameData.PlayerData.setTier(GameData.PlayerData.getTier() + 1);
                        }
                        GameData.PlayerData.setPoints(GameData.PlayerData.getPoints() + 5);
                        // One save after all changes persists gold, item count, points and tier
                        // together.
                        SaveManager.save(GameData.PlayerData);
                        // The event is recorded only when the analytics flag is on, and the
                        // purchase does not depend on it.
                        if (DebugFlags.analytics) {
                            GameMain.sdkCallback.recordEvent("开局冲刺");
                        }
                    } else {
                        SoundPlayer.play("u_buttom.ogg");
                        this.screen.showInsufficientFunds(0);
                    }
                }
            }
            if (actor.getName().equals("buy4")) {
                // buy4 follows the buy3 steps without the map-type branch, at a price of 800, with
                // the effect 370 above the anchor.
                if (GameData.PlayerData.getGold() >= 800) {
                    GameContext.showMessage("购买防护盾成功!", Colors.defaultFont, new Color(1f, 1f, 1f, 1f), 60f);
                    SoundPlayer.play("u_shoping.ogg");
                    this.screen.propBuyEffect.spawn(467f, this.anchorActor.getY() + 370f, this.screen.rootGroup);
                    this.screen.actorSlot.setValue(GameData.PlayerData.getItemCountB() + 1);
                    GameData.PlayerData.setItemCountB(GameData.PlayerData.getItemCountB() + 1);
                    this.screen.iconImageAlt.setVisible(true);
                    this.screen.actorSlot.setVisible(true);
                    GameData.PlayerData.setGold(GameData.PlayerData.getGold() - 800);
                    GameContext.applyReward(8, 800);
                    this.screen.cachedCoins = GameData.PlayerData.getGold();
                    this.screen.coinLabel.setValue(this.screen.cachedCoins);
                    // The check runs before the points are added, so 195 points raise the tier
                    // once and become 200. Only an exact remainder of 95 counts, so 197 becomes
                    // 202 with no tier change.
                    if (GameData.PlayerData.getPoints() % 100 == 95) {
                        GameData.PlayerData.setTier(GameData.PlayerData.getTier() + 1);
                    }
                    GameData.PlayerData.setPoints(GameData.PlayerData.getPoints() + 5);
                    SaveManager.save(GameData.PlayerData);
                    if (DebugFlags.analytics) {
                        GameMain.sdkCallback.recordEvent("防护盾");
                    }
                } else {
                    SoundPlayer.play("u_buttom.ogg");
                    this.screen.showInsufficientFunds(0);
                }
            }
            if (actor.getName().equals("buy5")) {
                // buy5 takes the same steps at 500 gold, raising the third item count and showing
                // its slot label and the bottom button.
                if (GameData.PlayerData.getGold() >= 500) {
                    GameContext.showMessage("购买终极冲刺成功!", Colors.defaultFont, new Color(1f, 1f, 1f, 1f), 60f);
                    SoundPlayer.play("u_shoping.ogg");
                    this.screen.propBuyEffect.spawn(467f, this.anchorActor.getY() + 443f, this.screen.rootGroup);
                    this.screen.lockSlotC.setValue(GameData.PlayerData.getItemCountC() + 1);
                    GameData.PlayerData.setItemCountC(GameData.PlayerData.getItemCountC() + 1);
                    this.screen.bottomButton.setVisible(true);
                    this.screen.lockSlotC.setVisible(true);
                    GameData.PlayerData.setGold(GameData.PlayerData.getGold() - 500);
                    GameContext.applyReward(8, 500);
                    this.screen.cachedCoins = GameData.PlayerData.getGold();
                    this.screen.coinLabel.setValue(this.screen.cachedCoins);
                    if (GameData.PlayerData.getPoints() % 100 == 95) {
                        GameData.PlayerData.setTier(GameData.PlayerData.getTier() + 1);
                    }
                    GameData.PlayerData.setPoints(GameData.PlayerData.getPoints() + 5);
                    SaveManager.save(GameData.PlayerData);
                    if (DebugFlags.analytics) {
                        GameMain.sdkCallback.recordEvent("终极冲刺");
                    }
                } else {
                    SoundPlayer.play("u_buttom.ogg");
                    this.screen.showInsufficientFunds(0);
                }
            }
            if (actor.getName().equals("buy6")) {
                // The price is not fixed: whatever priceSource shows at that moment is checked,
                // deducted and passed as the reward amount.
                if (GameData.PlayerData.getGold() >= this.priceSource.getValue()) {
                    GameContext.showMessage("购买队员接力成功!", Colors.defaultFont, new Color(1f, 1f, 1f, 1f), 60f);
                    SoundPlayer.play("u_shoping.ogg");
                    this.screen.propBuyEffect.spawn(467f, this.anchorActor.getY() + 222f, this.screen.rootGroup);
                    this.screen.goldCounter.setValue(GameData.PlayerData.getItemCountD() + 1);
                    GameData.PlayerData.setItemCountD(GameData.PlayerData.getItemCountD() + 1);
                    this.screen.goldCounter.setVisible(true);
                    this.screen.bottomSprite.setVisible(true);
                    GameData.PlayerData.setGold(GameData.PlayerData.getGold() - this.priceSource.getValue());
                    GameContext.applyReward(8, this.priceSource.getValue());
                    this.screen.cachedCoins = GameData.PlayerData.getGold();
                    this.screen.coinLabel.setValue(this.screen.cachedCoins);
                    if (GameData.PlayerData.getPoints() % 100 == 95) {
                        GameData.PlayerData.setTier(GameData.PlayerData.getTier() + 1);
                    }
                    GameData.PlayerData.setPoints(GameData.PlayerData.getPoints() + 5);
                    SaveManager.save(GameData.PlayerData);
                    if (DebugFlags.analytics) {
                        GameMain.sdkCallback.recordEvent("队员接力");
                    }
                } else {
                    SoundPlayer.play("u_buttom.ogg");
                    this.screen.showInsufficientFunds(0);
                }
            }
            // The two pack buttons pass pack ids 7 and 8. They go to GameContext.buyPack when the
            // alternate-flow flag is set, and to ShopPurchase.startPurchase otherwise.
            if (actor.getName().equals("libao1")) {
                if (DebugFlags.altFlow) {
                    GameContext.buyPack(this.screen, 7);
                } else {
                    ShopPurchase.startPurchase(7);
                }
            }
            if (actor.getName().equals("libao2")) {
                if (DebugFlags.altFlow) {
                    GameContext.buyPack(this.screen, 8);
                } else {
                    ShopPurchase.startPurchase(8);
                }
            }
        }
    }
}
