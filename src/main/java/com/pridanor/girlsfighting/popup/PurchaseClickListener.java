/*
 * Button handler for buying the scene's current role. It builds a MonsterState from the scene's
 * role, level and evolve stage. If the player's coins cover its base stat A, it makes the
 * purchase, applies the role's upgrade, reward, save and optional event log, shows the reveal and
 * rebuilds the role and level panels. Otherwise it shows the insufficient-funds prompt with
 * argument 0. Roles 1 to 3 each have a branch; any other role still gets the purchase, reveal and
 * rebuilds but no upgrade or save.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.MonsterState;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class PurchaseClickListener extends ButtonListener {
    final BattleScene screen;

    PurchaseClickListener(BattleScene screen) {
        this.screen = screen;
    }

    @Override
    public final void onRelease(InputEvent event) {
        MonsterState monster = new MonsterState(screen.role, screen.level, screen.evolveStage);
        SoundPlayer.play("u_buttom.ogg");
        // The check uses >=, so coins exactly equal to the cost are enough.
        if (GameData.player.getCoins() >= monster.getBaseStatA()) {
            GameContext.instance.purchase(monster);
            if (screen.role == 1) {
                GameData.player.buyUpgradeOne();
                GameContext.applyReward(14, 1);
                SaveManager.save(GameData.player);
                // Panels are released only when the shared ticket count equals 2 at this point.
                // The role 2 branch checks for 4 instead.
                if (GameContext.remainingTickets == 2) {
                    GameContext.instance.releasePanels();
                }

                // Events are recorded only while Settings2.logEnabled is set, and the purchase
                // itself does not depend on it.
                if (Settings2.logEnabled) {
                    GameMain.sdkCallback.recordEvent("\u8d2d\u4e70\u5927\u54e5");
                }
            } else if (screen.role == 2) {
                GameData.player.upgradeSlotTwo();
                GameContext.applyReward(16, 1);
                SaveManager.save(GameData.player);
                if (GameContext.remainingTickets == 4) {
                    GameContext.instance.releasePanels();
                }

                if (Settings2.logEnabled) {
                    GameMain.sdkCallback.recordEvent("\u8d2d\u4e70\u864e\u7259\u59b9\u59b9");
                }
            } else if (screen.role == 3) {
                // Role 3 upgrades and saves but applies no reward and has no ticket check.
                GameData.player.upgradeSlotThree();
                SaveManager.save(GameData.player);
                if (Settings2.logEnabled) {
                    GameMain.sdkCallback.recordEvent("\u8d2d\u4e70\u55bb\u4e0d\u541d");
                }
            }

            // The reveal and both rebuilds run for every successful purchase, after the role
            // branch, so the panels show the state after the purchase.
            GameContext.instance.showLuckyReveal(monster);
            BattleScene.rebuildRolePanel(screen);
            BattleScene.rebuildLevelPanel(screen);
        } else {
            GameContext.instance.showInsufficientFunds(0);
        }
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return false;
    }
}
