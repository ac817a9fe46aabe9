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

/**
 * Banks the bonus coins, zeroes drawCount and saves. It then either opens the result screen or
 * settles the rank, vipDays and level outcome.
 */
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
        GameData.playerData.setCoins(GameData.playerData.getCoins() + BattleStage.bonusCoins);
        GameContext.drawCount = 0;
        // A play count of 0 goes through resetPlayCount before the save.
        if (GameData.playerData.getPlayCount() == 0) GameData.playerData.resetPlayCount();
        SaveManager.save(GameData.playerData);
        BattleStage.mapIndex = 6;

        // When isListScrolling is false, the statistics pack loads. The result screen then opens,
        // either directly or once ResultAdAction finishes.
        if (!GameContext.isListScrolling)
        {
            GameContext.mapType = 0;
            AssetLoader.loadPack("statistics.pack");
            if (BattleStage.isScrolling)
            {
                ResultAdAction adAction = new ResultAdAction(this);
                LayerManager.addToLayer(Layer.top, adAction);
            }
            else
            {
                owner.screen.applyStage(GameMain.resultScreen);
            }
        }
        else
        {
            // All layers are cleared before the win check and the rank update.
            LayerManager.clearAll();
            boolean won = BattleStage.isLevelClear(owner.screen);

            // Rank rises by one only when not ready and not VIP. Every other case sets it to 1.
            // vipDays grows only when ready and VIP, and otherwise resets to 1.
            if (owner.screen.isReadyToStart)
            {
                if (GameData.playerData.isVip())
                {
                    GameData.playerData.setVipDays(GameData.playerData.getVipDays() + 1);
                    GameData.playerData.setRank(1);
                }
                else
                {
                    GameData.playerData.setVipDays(1);
                    GameData.playerData.setRank(1);
                }
            }
            else if (GameData.playerData.isVip())
            {
                GameData.playerData.setVipDays(1);
                GameData.playerData.setRank(1);
            }
            else
            {
                GameData.playerData.setVipDays(1);
                GameData.playerData.setRank(GameData.playerData.getRank() + 1);
            }

            GameData.playerData.setLastReady(owner.screen.isReadyToStart);
            SaveManager.save(GameData.playerData);

            if (won)
            {
                BattleStage.onLevelWon(owner.screen);
                // Calendar months are 0-based, hence +1. The last field is a random value from
                // randomInt(30, 300).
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
                        Calendar.getInstance().get(Calendar.MONTH) + 1,
                        Calendar.getInstance().get(Calendar.DATE),
                        Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                        Calendar.getInstance().get(Calendar.MINUTE),
                        Calendar.getInstance().get(Calendar.SECOND),
                        RandomUtil.randomInt(30, 300)
                );
                GameData.playerData.getItems().add(item);
                // itemCount is kept equal to the list size after every add, then saved again.
                GameData.playerData.setItemCount(GameData.playerData.getItems().size());
                SaveManager.save(GameData.playerData);
            }
            else
            {
                BattleStage.onLevelLost(owner.screen);
            }
        }
        return true;
    }
}
