/*
 * Runs as an action callback at the end of the gift selection animation. The skipAnimation flag
 * fixed at construction decides the branch: when it is false the held icon and label are collected
 * into the screen and the label's value is added to the item count; when it is true the screen
 * shows tutorial A instead.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.DigitLabel;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 选择回调
 * 处理礼物选择动画完成后的逻辑
 */
final class ChoiceCallback implements ActionCallback {

    /** 外部类引用 */
    final GameContext screen;

    /** 为true时显示教程而不处理礼物 */
    private final boolean skipAnimation;

    /** 礼物图标 */
    private final ImageActor item;

    /** 礼物标签 */
    private final DigitLabel entry;

    /**
     * 构造函数
     * @param screen GameContext实例，用于访问礼物选择逻辑
     * @param skipAnimation 为true时显示教程
     * @param item 礼物图标
     * @param entry 礼物标签
     */
    ChoiceCallback(GameContext screen, boolean skipAnimation, ImageActor item, DigitLabel entry) {
        this.screen = screen;
        this.skipAnimation = skipAnimation;
        this.item = item;
        this.entry = entry;
    }

    @Override
    public boolean act(float delta, Actor actor) {
        if (!skipAnimation) {
            // The item is collected first, then the count grows by the label's current value, so a
            // label reading 5 adds 5 to the screen's item count.
            screen.collectItem(item, entry);
            screen.addItemCount(entry.getValue());
        } else {
            screen.showTutorialA();
        }
        return true;
    }
}
