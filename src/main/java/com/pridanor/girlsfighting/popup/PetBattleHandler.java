/*
 * BattleScene subclass that ties pet choices in a battle view to GameContext and PlayerData. Each
 * override calls the base version first. onShow detaches the screen's battleMenu before the base
 * show runs. An index change stores autoPlay in GameContext.hiding, stores the index in
 * pendingAction, and redraws that pet. A confirmed index redraws the pet and then calls
 * PlayerData.selectPet.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;

/** 当前出战宠物的选择处理 */
final class PetBattleHandler extends BattleScene {
    final GameContext screen;
    private final boolean autoPlay;

    PetBattleHandler(GameContext screen, boolean gameStarted, boolean autoPlay) {
        super(gameStarted);
        this.screen = screen;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void onShow() {
        this.screen.battleMenu.clear();
        this.screen.battleMenu.remove();
        super.onShow();
    }

    @Override
    public final void onIndexChanged(int newIndex) {
        super.onIndexChanged(newIndex);
        GameContext.hiding = this.autoPlay;
        GameContext.pendingAction = newIndex;
        GameContext.refreshPet(this.screen, newIndex);
    }

    @Override
    public final void onIndexSelected(int index) {
        super.onIndexSelected(index);
        GameContext.refreshPet(this.screen, index);
        GameData.PlayerData.selectPet(index);
    }
}
