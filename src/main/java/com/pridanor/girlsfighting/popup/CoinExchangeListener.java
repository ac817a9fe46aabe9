/*
 * Handles the buttons of a gem-to-coin exchange dialog when their action fires. A button named
 * "yes" trades 15 gems for 5000 coins if the player has enough, then saves and refreshes the UI.
 * If the balance is too low, it shows a message and, when Settings2.purchased is false, opens a
 * further dialog through BattleStage or GameContext depending on Settings2.inBattle. Any other
 * button only plays the cancel sound. In every case the dialog and its overlay are removed and
 * true is returned.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class CoinExchangeListener implements ActionCallback {

    @Override
    public final boolean act(float deltaTime, Actor target) {
        if(this.button.getName().equals("yes")) {
            SoundPlayer.play("u_btn_click.ogg");
            // Example: 20 gems become 5 and the coin total rises by 5000; exactly 15 gems still
            // passes, but 14 takes the else branch.
            if(GameData.PlayerData.getGems() >= 15) {
                GameContext.showMessage("\u83b7\u5f975000\u91d1\u5e01\uff01", Colors.defaultFont, new Color(1.0f, 1.0f, 1.0f, 1.0f), 60.0f);
                GameData.PlayerData.setGems(GameData.PlayerData.getGems() - 15);
                GameData.PlayerData.setCoins(GameData.PlayerData.getCoins() + 5000);
                // The save runs only after both the gem and coin fields have changed, so the
                // stored data holds the whole trade.
                SaveManager.save(GameData.PlayerData);
                GameContext.instance.updateUi();
            } else {
                GameContext.showMessage("\u94bb\u77f3\u4e0d\u8db3\uff01", Colors.defaultFont, new Color(1.0f, 1.0f, 1.0f, 1.0f), 60.0f);
                if(!Settings2.purchased) {
                    if(Settings2.inBattle) BattleStage.instance.showDialog(false, false, false);
                    else GameContext.instance.showInsufficientFunds(1);
                }
            }
        } else {
            SoundPlayer.play("u_cancel.ogg");
        }
        this.dialog.remove();
        this.overlay.remove();
        return true;
    }

    final ShrinkOnTouchListener screen;
    private final ColorBackdrop overlay;
    private final Actor button; // 被点击的按钮，按名称区分 yes
    private final Group dialog;

    CoinExchangeListener(ShrinkOnTouchListener shrinkOnTouchListener, Actor actor, Group group2, ColorBackdrop backdrop2) {
        this.screen = shrinkOnTouchListener;
        this.button = actor;
        this.dialog = group2;
        this.overlay = backdrop2;
    }
}
