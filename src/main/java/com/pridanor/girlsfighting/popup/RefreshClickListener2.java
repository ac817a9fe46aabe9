/*
 * Button handler that opens the help view of its BattleStage through BattleStage.openHelp when the
 * button is released. onPress plays no sound and returns true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 刷新按钮点击监听器
 * 处理刷新按钮的点击事件，打开帮助页面
 */
final class RefreshClickListener2 extends ButtonListener {

    /** 所属的BattleStage场景 */
    final BattleStage owner;

    /**
     * 构造函数
     * @param owner 所属的BattleStage场景
     */
    RefreshClickListener2(BattleStage owner) {
        this.owner = owner;
    }

    /**
     * 按钮点击事件处理
     * 打开帮助页面
     */
    @Override
    public final void onRelease(InputEvent event) {
        BattleStage.openHelp(owner);
    }

    /**
     * 消耗触摸事件
     * @return 是否消耗事件
     */
    @Override
    public final boolean onPress() {
        return true;
    }
}
