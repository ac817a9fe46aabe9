/*
 * Handles the continue button after a defeat. All work happens in onPress, and onRelease is empty.
 * Depending on GameContext state and the screen's comboCount, continuing is either charged in gems
 * or free. Both paths remove the overlay, stop any pending sprite, hide the HUD, raise comboCount,
 * reset the round and hero, clear each bonus flag that equals 4, and call activateSkill(4). The
 * paid path also deducts gems, applies reward 4 and may record an event.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ContinueButtonListener extends ButtonListener
{
    final BattleStage screen;
    private final ButtonActor button;

    ContinueButtonListener(BattleStage screen, ButtonActor button)
    {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public final void onRelease(InputEvent event)
    {
    }

    @Override
    public final boolean onPress()
    {
        // The button is shifted by (-2,-1) and moved back by (+2,+1) within the same call, so its
        // final position is unchanged.
        button.setPosition(button.getX() - 2f, button.getY() - 1f);
        SoundPlayer.play("u_buttom.ogg");
        button.setPosition(button.getX() + 2f, button.getY() + 1f);

        // Continuing costs gems unless one of the free-continue conditions holds
        if ((GameContext.drawCount > 3 || GameContext.mapType != 1) && (GameContext.mapType == 1 || screen.comboCount > 0 || !GameContext.isLoading || BattleStage.currentRound >= 70))
        {
            // The cost grows by 20 per earlier continue and is capped at 100: comboCount 0 costs
            // 20, 2 costs 60, and 4 or more costs 100. When isLoading is set, the extra step is
            // dropped, so comboCount 0 costs 0 and 3 costs 60.
            int gemCost = Math.min(100, (screen.comboCount + 1) * 20);
            if (GameContext.isLoading) gemCost = Math.min(100, screen.comboCount * 20);

            // Too few gems leaves the battle state untouched. The dialog opens only when
            // autoContinue is off, while the shortage message is shown either way.
            if (GameData.PlayerData.getGems() < gemCost)
            {
                if (!Settings2.autoContinue)
                {
                    screen.helpIcon.clearActions();
                    screen.showDialog(true, false, false);
                }
                GameContext.showMessage("钻石不足！~", LoadingScreen.smallFont, new Color(1f, 1f, 1f, 1f), 60f);
            }
            else
            {
                GameData.PlayerData.setGems(GameData.PlayerData.getGems() - gemCost);
                LayerManager.removeFromLayer(Layer.top, screen.overlay);
                if (screen.pendingSprite != null)
                {
                    screen.pendingSprite.stop();
                    BattleStage.resetPendingSprite(screen);
                }
                BattleStage.setHudVisible(false);
                // comboCount rises before the next press computes a cost, so each paid continue
                // makes the next one dearer until the cap of 100.
                screen.comboCount++;
                BattleStage.resetRound(screen);
                screen.resetHero();
                if (screen.bonusOneActive == 4) screen.bonusOneActive = 0;
                if (screen.bonusTwoActive == 4) screen.bonusTwoActive = 0;
                GameContext.applyReward(4, 1);
                BattleStage.activateSkill(4);
                if (Settings2.reportEnabled) GameMain.sdkCallback.recordEvent("复活");
            }
        }
        else
        {
            LayerManager.removeFromLayer(Layer.top, screen.overlay);
            if (screen.pendingSprite != null)
            {
                screen.pendingSprite.stop();
                BattleStage.resetPendingSprite(screen);
            }
            BattleStage.setHudVisible(false);
            screen.comboCount++;
            BattleStage.resetRound(screen);
            screen.resetHero();
            if (screen.bonusOneActive == 4) screen.bonusOneActive = 0;
            if (screen.bonusTwoActive == 4) screen.bonusTwoActive = 0;
            BattleStage.activateSkill(4);
        }
        return true;
    }
}
