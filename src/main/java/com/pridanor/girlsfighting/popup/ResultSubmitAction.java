/*
 * Runs 2 s after FadeOutClickListener's release and records the finished battle. On every path it
 * resets the round, finishes the stage, adds BattleStage.bonusCoins to the player's coins, zeroes
 * drawCount and saves. When GameContext.isListScrolling is false, it loads the statistics atlas
 * and goes to the result screen, first through a ResultAdAction if BattleStage.isScrolling is set.
 * Otherwise it clears all layers, updates VIP days and rank, and saves. On a won level it then
 * appends a timestamped GameItem and saves again.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.core.SaveManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Calendar;

final class ResultSubmitAction implements ActionCallback
{
    final FadeOutClickListener owner;

    ResultSubmitAction(FadeOutClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean act(float delta, Actor actor)
    {
        BattleStage.resetRound(owner.screen);
        BattleStage.finishStage(owner.screen);
        GameData.PlayerData.setCoins(GameData.PlayerData.getCoins() + BattleStage.bonusCoins);
        GameContext.drawCount = 0;
        // Only a play count of exactly zero triggers resetPlayCount, and the save below then
        // includes the result.
        if (GameData.PlayerData.getPlayCount() == 0) GameData.PlayerData.resetPlayCount();
        SaveManager.save(GameData.PlayerData);
        // mapIndex is set to 6 before the branch, so both outcomes leave it at 6.
        BattleStage.mapIndex = 6;

        if (!GameContext.isListScrolling)
        {
            GameContext.mapType = 0;
            AssetLoader.loadAtlas("statistics.pack");
            if (BattleStage.isScrolling)
            {
                ResultAdAction adAction = new ResultAdAction(this);
                LayerManager.addToLayer(Layer.top, adAction);
            }
            else
            {
                owner.screen.changeScreen(GameMain.resultScreen);
            }
        }
        else
        {
            // All layers are cleared before the result is checked. won is read once and decides
            // the final branch only after the player data has been saved.
            LayerManager.clearAll();
            boolean won = BattleStage.isLevelClear(owner.screen);

            // Only the not-ready, non-VIP case raises rank by one; the other three cases set it to
            // 1. VIP days grow by one only when the player is both ready and VIP; every other case
            // sets them to 1. For example, rank 3, not ready and not VIP becomes rank 4.
            if (owner.screen.isReadyToStart)
            {
                if (GameData.PlayerData.isVip())
                {
                    GameData.PlayerData.setVipDays(GameData.PlayerData.getVipDays() + 1);
                    GameData.PlayerData.setRank(1);
                }
                else
                {
                    GameData.PlayerData.setVipDays(1);
                    GameData.PlayerData.setRank(1);
                }
            }
            else if (GameData.PlayerData.isVip())
            {
                GameData.PlayerData.setVipDays(1);
                GameData.PlayerData.setRank(1);
            }
            else
            {
                GameData.PlayerData.setVipDays(1);
                GameData.PlayerData.setRank(GameData.PlayerData.getRank() + 1);
            }

            // isReadyToStart is stored and saved before the win check, so it is kept whether the
            // level was won or lost.
            GameData.PlayerData.setLastReady(owner.screen.isReadyToStart);
            SaveManager.save(GameData.PlayerData);

            if (won)
            {
                BattleStage.onLevelWon(owner.screen);
                Calendar now = Calendar.getInstance();
                // The month is Calendar.MONTH plus 1 because Calendar counts months from 0. The
                // last argument is a random value from randomInt(30, 300).
                GameItem item = new GameItem(
                        GameContext.assetPrefix,
                        owner.screen.isReadyToStart,
                        owner.screen.bonusAmount,
                        owner.screen.bonusStep,
                        GameContext.buyCount,
                        GameContext.lastHourSlot,
                        false,
                        owner.screen.baseReward,
                        BattleStage.totalScore + BattleStage.scrollOffset,
                        now.get(Calendar.MONTH) + 1,
                        now.get(Calendar.DATE),
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE),
                        now.get(Calendar.SECOND),
                        RandomUtil.randomInt(30, 300)
                );
                GameData.PlayerData.getItems().add(item);
                // itemCount is set from the list size after adding, so it stays equal to the
                // number of stored items.
                GameData.PlayerData.setItemCount(GameData.PlayerData.getItems().size());
                SaveManager.save(GameData.PlayerData);
            }
            else
            {
                BattleStage.onLevelLost(owner.screen);
            }
        }
        return true;
    }
}
