/*
 * Spin button handler for LuckyWheelPanel. While the wheel is idle, a release takes 10 coins and
 * updates the count label, and also the coin bar when useGems is set. It then saves, starts the
 * spin, and swaps the two buttons once fewer than 10 coins remain.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class DecrementCoinListener extends ButtonListener {
    final LuckyWheelPanel outer;
    private final ButtonActor showButton;
    private final ButtonActor hideButton;

    DecrementCoinListener(LuckyWheelPanel outer, ButtonActor showButton, ButtonActor hideButton) {
        this.outer = outer;
        this.showButton = showButton;
        this.hideButton = hideButton;
    }

    @Override
    public final void onRelease(InputEvent event) {
        // Releases while idle is false are ignored, so nothing is charged or saved.
        if (this.outer.idle) {
            GameData.playerData.setCoins(GameData.playerData.getCoins() - 10);
            this.outer.countLabel.setText("x" + GameData.playerData.getCoins());
            if (this.outer.useGems) {
                GameContext.instance.coinBar.setValue(GameData.playerData.getCoins());
            }

            SaveManager.save(GameData.playerData);
            // Saved before the spin starts.
            LuckyWheelPanel.startSpin(this.outer);
            // Example: 25 coins become 15 and both buttons stay as they are. With 15 coins, the
            // spin leaves 5, so showButton hides and hideButton shows.
            if (GameData.playerData.getCoins() < 10) {
                this.showButton.setVisible(false);
                this.hideButton.setVisible(true);
            }
        }

    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_btn_click.ogg");
        return true;
    }
}
