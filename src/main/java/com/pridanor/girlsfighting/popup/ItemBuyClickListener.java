/*
 * Purchase-confirm handler. It unloads the statistics pack and a background texture, then credits
 * a fixed amount to coins or diamonds as chosen by GameContext.itemCount. Finally it switches the
 * BattleStage to the result screen, deferring the switch through an ItemBuyDelayedAction on the
 * top layer while BattleStage.scrolling is set.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 道具购买确认按钮点击监听器
 * 处理金币或钻石购买的确认逻辑，更新玩家余额并返回结果页面
 */
final class ItemBuyClickListener extends ButtonListener {

    /** 所属的BattleStage场景 */
    final BattleStage owner;
    /** 购买的数量 */
    private final int amount;

    /**
     * 构造函数
     * @param owner 所属的BattleStage场景
     * @param amount 购买的道具数量
     */
    ItemBuyClickListener(BattleStage owner, int amount) {
        this.owner = owner;
        this.amount = amount;
    }

    /**
     * 按钮点击事件处理
     * 增加游戏币或钻石，等待场景滚动完成后返回结果页面
     */
    @Override
    public final void onRelease(InputEvent event) {
        // 卸载加载包
        AssetLoader.unloadPack("statistics.pack");
        // Unloading comes before the balance update and screen change, so it happens whether the
        // switch is immediate or deferred.
        AssetLoader.unloadTexture("12.jpg");

        // 根据道具类型增加相应货币
        switch (GameContext.itemCount) {
        // itemCount 0 credits coins and 1 credits diamonds. Any other value credits nothing but
        // still leaves for the result screen. For example, 120 coins with amount 50 becomes 170.
        case 0:
            // 增加游戏币
            int coins = GameData.playerData.getCoins();
            GameData.playerData.setCoins(coins + amount);
            break;
        case 1:
            // 增加钻石
            int diamonds = GameData.playerData.getDiamonds();
            GameData.playerData.setDiamonds(diamonds + amount);
            break;
        }
        // The balance is already updated at this point, so deferring the switch delays only the
        // screen change, not the credit.
        if (BattleStage.scrolling) {
            // 如果仍在滚动,延迟执行
            ItemBuyDelayedAction delayedAction = new ItemBuyDelayedAction(this);
            LayerManager.addToLayer(Layer.top, delayedAction);
        } else {
            // 立即显示结果页面
            owner.changeScreen(GameMain.resultScreen);
        }
    }


    /**
     * 消耗触摸事件
     * @return 是否消耗事件
     */
    @Override
    public final boolean onPress() {
        return false;
    }

}
