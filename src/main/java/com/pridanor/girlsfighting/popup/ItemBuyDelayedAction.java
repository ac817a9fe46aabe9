/*
 * Deferred screen switch created by ItemBuyClickListener while the stage is scrolling. Its finish
 * hook lets the superclass finish first, then moves the listener's BattleStage to the result
 * screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;

/**
 * 购买确认后的延迟回调
 * 完成后显示结果页面
 */
final class ItemBuyDelayedAction extends RankList {

    /** 所属的点击监听器 */
    final ItemBuyClickListener owner;

    /**
     * 构造函数
     * @param owner 所属的点击监听器
     */
    ItemBuyDelayedAction(ItemBuyClickListener owner) {
        this.owner = owner;
    }

    /**
     * 完成时显示结果页面
     */
    @Override
    public final void finish() {
        super.finish();
        
        // 显示结果页面
        owner.owner.changeScreen(GameMain.resultScreen);
    }
}
