/*
 * Button handler with the same purchase flow as PurchaseClickListener but without event logging.
 * It checks the player's coins against the base stat A of a MonsterState for the scene's role,
 * level and evolve stage. On success it buys, applies the role's upgrade and reward, saves, shows
 * the reveal and rebuilds the panels; otherwise it shows the insufficient-funds prompt.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.MonsterState;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class PurchaseListener extends ButtonListener {
    final BattleScene screen;

    PurchaseListener(BattleScene screen) {
        this.screen = screen;
    }

    @Override
    public final void onRelease(InputEvent event) {
        // The state is built from the scene fields at release time, so it reflects whichever role
        // is current when the touch lifts.
        MonsterState monster = new MonsterState(screen.role, screen.level, screen.evolveStage);
        SoundPlayer.play("u_buttom.ogg");
        if (GameData.player.getCoins() >= monster.getBaseStatA()) {
            GameContext.instance.purchase(monster);
            if (screen.role == 1) {
                GameData.player.buyUpgradeOne();
                GameContext.applyReward(14, 1);
                SaveManager.save(GameData.player);
                // The ticket count that triggers releasePanels differs by role: 2 here and 4 for
                // role 2.
                if (GameContext.remainingTickets == 2) {
                    GameContext.instance.releasePanels();
                }
            } else if (screen.role == 2) {
                GameData.player.upgradeSlotTwo();
                GameContext.applyReward(16, 1);
                SaveManager.save(GameData.player);
                if (GameContext.remainingTickets == 4) {
                    GameContext.instance.releasePanels();
                }
            } else if (screen.role == 3) {
                GameData.player.upgradeSlotThree();
                SaveManager.save(GameData.player);
            }

            // Runs for any role once the coin check passes, including roles outside 1 to 3.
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
