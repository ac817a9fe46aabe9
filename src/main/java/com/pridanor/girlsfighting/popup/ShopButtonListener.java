/*
 * Handles taps on the shop's entries. Touch-down accepts any ButtonActor and any ImageActor named
 * yes0 to yes11. Touch-up on pointer 0 first checks stripDragged, which StripDragListener sets
 * during a scroll, so ending a scroll buys nothing. yes1 to yes4 spend diamonds for energy or
 * coins, save the player data and show a message. The other entries either show a confirmation
 * popup or start a purchase with a numeric id, depending on GameContext.autoShowOn.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.analytics.sdk.core.AnalyticsTracker;

final class ShopButtonListener extends InputListener {

    final GameContext screen;

    ShopButtonListener(GameContext context) {
        screen = context;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        Actor target = event.getTarget();
        // A ButtonActor is accepted whatever its name; touchUp then acts only if that name is one
        // of the yes entries.
        if (target instanceof ButtonActor) {
            return true;
        }
        // the twelve shop entries are named "yes0" to "yes11"
        for (int i = 0; i < 12; i++) {
            if (target instanceof ImageActor && target.getName().equals("yes" + i)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {

        // Releases from a second finger are ignored.
        if(event.getPointer() != 0)
            return;

        // The release that ends a drag of more than 10 units is swallowed and the flag cleared, so
        // the next tap works normally.
        if (screen.stripDragged) {
            screen.stripDragged = false;

        } else {
            Actor actor = event.getTarget();

            // The names are distinct, so at most one of these blocks matches a release.
            if (actor.getName().equals("yes0")) {
                // With autoShowOn false the player is first asked through a popup; otherwise the
                // purchase with the same id starts at once.
                if (!GameContext.autoShowOn) {
                    screen.showWantToOpenOtherShopPopup(8);
                } else {
                    ShopPurchase.startPurchase(8);
                }
            }

            if (actor.getName().equals("yes1")) {
                SoundPlayer.play("u_shoping.ogg");
                // This entry costs 20 diamonds for 10 energy. Example: 25 diamonds pass the check
                // and leave 5, while 19 fail and only show the message.
                if (GameData.playerData.getDiamonds() < 20) {
                    GameContext.showMessage("钻石不足！~", LoadingScreen.smallFont, new Color(1, 1, 1, 1), 60);
                    // The gift popup follows the message only when DebugFlags.showPrompts is
                    // false.
                    if(!DebugFlags.showPrompts)
                        screen.showGiftPopup(false);

                } else {
                    GameData.playerData.setDiamonds(GameData.playerData.getDiamonds() - 20);
                    GameData.playerData.setEnergy(GameData.playerData.getEnergy() + 10);
                    // Energy entries refresh the display through the badge actor on the ui layer
                    // and buildBottomBar, while the coin entries update their counters directly.
                    LayerManager.addToLayer(Layer.ui, GameContext.badgeActor);
                    screen.buildBottomBar();
                    // Saving after both fields change stores the deduction and the grant together.
                    SaveManager.save(GameData.playerData);
                    GameContext.showMessage("获得10能量", LoadingScreen.smallFont, new Color(1, 1, 1, 1), 60);
                    // Analytics receives the entry's label, with its diamond price as the amount.
                    if (DebugFlags.analyticsEnabled) {
                        GameMain.sdkCallback.recordEvent("能量x10");
                        AnalyticsTracker.trackPurchase("能量x10", 20.0);
                    }
                }
            }

            // Same pattern as yes1: 180 diamonds for 100 energy.
            if (actor.getName().equals("yes2")) {
                SoundPlayer.play("u_shoping.ogg");
                if (GameData.playerData.getDiamonds() < 180) {
                    GameContext.showMessage("钻石不足！~", LoadingScreen.smallFont, new Color(1, 1, 1, 1), 60);
                    if(!DebugFlags.showPrompts)
                        screen.showGiftPopup(false);

                } else {
                    GameData.playerData.setDiamonds(GameData.playerData.getDiamonds() - 180);
                    GameData.playerData.setEnergy(GameData.playerData.getEnergy() + 100);
                    LayerManager.addToLayer(Layer.ui, GameContext.badgeActor);
                    screen.buildBottomBar();
                    SaveManager.save(GameData.playerData);
                    GameContext.showMessage("获得100能量", LoadingScreen.smallFont, new Color(1, 1, 1, 1), 60);
                    if (DebugFlags.analyticsEnabled) {
                        GameMain.sdkCallback.recordEvent("能量x100");
                        AnalyticsTracker.trackPurchase("能量x100", 180.0);
                    }
                }
            }

            // 15 diamonds for 5000 coins.
            if (actor.getName().equals("yes3")) {
                SoundPlayer.play("u_shoping.ogg");
                if (GameData.playerData.getDiamonds() < 15) {
                    GameContext.showMessage("钻石不足！~", LoadingScreen.smallFont, new Color(1, 1, 1, 1), 60);
                    if(!DebugFlags.showPrompts)
                        screen.showGiftPopup(false);

                } else {
                    GameData.playerData.setDiamonds(GameData.playerData.getDiamonds() - 15);
                    GameData.playerData.setCoins(GameData.playerData.getCoins() + 5000);
                    // The cached values are read back from playerData after the change, so both
                    // counters show the new totals; for example, 100 diamonds become 85.
                    screen.cachedDiamonds = GameData.playerData.getDiamonds();
                    screen.diamondCounter.setValue(screen.cachedDiamonds);
                    screen.cachedCoins = GameData.playerData.getCoins();
                    screen.coinCounter.setValue(screen.cachedCoins);
                    SaveManager.save(GameData.playerData);
                    GameContext.showMessage("获得5000金币", LoadingScreen.smallFont, new Color(1, 1, 1, 1), 60);
                    if (DebugFlags.analyticsEnabled) {
                        GameMain.sdkCallback.recordEvent("5000金币");
                        AnalyticsTracker.trackPurchase("5000金币", 15.0);
                    }
                }
            }

            // 130 diamonds for 50000 coins, with the same counter refresh as yes3.
            if (actor.getName().equals("yes4")) {
                SoundPlayer.play("u_shoping.ogg");
                if (GameData.playerData.getDiamonds() < 130) {
                    GameContext.showMessage("钻石不足！~", LoadingScreen.smallFont, new Color(1, 1, 1, 1), 60);
                    if(!DebugFlags.showPrompts)
                        screen.showGiftPopup(false);

                } else {
                    GameData.playerData.setDiamonds(GameData.playerData.getDiamonds() - 130);
                    GameData.playerData.setCoins(GameData.playerData.getCoins() + 50000);
                    screen.cachedDiamonds = GameData.playerData.getDiamonds();
                    screen.diamondCounter.setValue(screen.cachedDiamonds);
                    screen.cachedCoins = GameData.playerData.getCoins();
                    screen.coinCounter.setValue(screen.cachedCoins);
                    SaveManager.save(GameData.playerData);
                    GameContext.showMessage("获得50000金币", LoadingScreen.smallFont, new Color(1, 1, 1, 1), 60);
                    if (DebugFlags.analyticsEnabled) {
                        GameMain.sdkCallback.recordEvent("50000金币");
                        AnalyticsTracker.trackPurchase("50000金币", 130.0);
                    }
                }
            }

            // yes5 to yes11 map to ids 1 to 7 (the entry number minus 4), while yes0 uses id 8.
            if (actor.getName().equals("yes5")) {
                if (!GameContext.autoShowOn) {
                    screen.showWantToOpenOtherShopPopup(1);

                } else {
                    ShopPurchase.startPurchase(1);
                }
            }

            if (actor.getName().equals("yes6")) {
                if (!GameContext.autoShowOn) {
                    screen.showWantToOpenOtherShopPopup(2);
                } else {
                    ShopPurchase.startPurchase(2);
                }
            }

            if (actor.getName().equals("yes7")) {
                if (!GameContext.autoShowOn) {
                    screen.showWantToOpenOtherShopPopup(3);

                } else {
                    ShopPurchase.startPurchase(3);
                }
            }

            if (actor.getName().equals("yes8")) {
                if (!GameContext.autoShowOn) {
                    screen.showWantToOpenOtherShopPopup(4);

                } else {
                    ShopPurchase.startPurchase(4);
                }
            }

            if (actor.getName().equals("yes9")) {
                if (!GameContext.autoShowOn) {
                    screen.showWantToOpenOtherShopPopup(5);

                } else {
                    ShopPurchase.startPurchase(5);
                }
            }

            if (actor.getName().equals("yes10")) {
                if (!GameContext.autoShowOn) {
                    screen.showWantToOpenOtherShopPopup(6);

                } else {
                    ShopPurchase.startPurchase(6);
                }
            }

            if (actor.getName().equals("yes11")) {
                if (!GameContext.autoShowOn) {
                    screen.showWantToOpenOtherShopPopup(7);

                } else {
                    ShopPurchase.startPurchase(7);
                }
            }
        }
    }
}
