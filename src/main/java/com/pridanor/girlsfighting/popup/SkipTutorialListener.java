/*
 * Acts as the tutorial skip button: touchDown claims every touch. touchUp clears the effect stage
 * and sets the static scroll offset. It then clears, hides and resets tutorial state through
 * BattleStage, stops tutorial audio and finally finishes the tutorial.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.GameData;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class SkipTutorialListener extends InputListener {
    // 新手引导「跳过」按钮：清理引导状态后结束引导
    SkipTutorialListener(BattleStage battleStage) { this.screen = battleStage; }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return true; }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.screen.effectStage.clear();
        BattleStage.scrollOffset2 = 9130.0f;
        BattleStage.clearTutorialState(this.screen);
        BattleStage.hideTutorialHud(this.screen);
        BattleStage.resetTutorialFlags(this.screen);
        BattleStage.stopTutorialAudio(this.screen);
        // The skip event is recorded only when the first entry of the tutorial step array is still
        // 0 and logging is on.
        if(GameData.PlayerData.getTutorialSteps()[0] == 0 && Settings2.logEnabled) {
            GameMain.sdkCallback.recordEvent("4_2_\u65b0\u624b_\u8df3\u8fc7\u6559\u5b66");
        }
        BattleStage.finishTutorial(this.screen);
    }

    final BattleStage screen;
}
