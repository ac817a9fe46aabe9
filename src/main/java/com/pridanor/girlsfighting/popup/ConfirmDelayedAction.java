/*
 * Deferred screen switch created by ConfirmClickListener2 while the stage is scrolling. Its finish
 * hook lets the superclass finish first, then moves the listener's BattleStage to the result
 * screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;

/**
 * 延迟回调
 * 完成后显示结果页面
 */
final class ConfirmDelayedAction extends RankList {

    /** 所属的点击监听器 */
    final ConfirmClickListener2 owner;

    /**
     * 构造函数
     * @param owner 所属的点击监听器
     */
    ConfirmDelayedAction(ConfirmClickListener2 owner) {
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
