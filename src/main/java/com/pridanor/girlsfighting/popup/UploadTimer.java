/*
 * Submit command whose callbacks finish a score upload. On success it hides the spinner, stores
 * the returned value as rewardAmount, raises the saved best count and best score when the current
 * values are higher, saves player data and shows the upload result. On failure it hides the
 * spinner and shows a failure message.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.battle.GameData;
import com.badlogic.gdx.graphics.Color;
import com.http.client.command.SubmitCommand;

final class UploadTimer extends SubmitCommand {
    final BattleStage scene;

    UploadTimer(final BattleStage scene, final int kind, final long value, final int extra) {
        super(kind, value, extra);
        this.scene = scene;
    }

    @Override
    public final void onSubmit(final long rewardAmount) {
        GameContext.hideSpinner();
        this.scene.rewardAmount = rewardAmount;
        GameData.playerData.setBestCount(Math.max(BattleStage.leftCounter.getValue(), GameData.playerData.getBestCount()));
        // The best score is the larger of the stored value and totalScore plus scrollOffset; for
        // example, 900 plus 100 against a stored 950 saves 1000.
        GameData.playerData.setBestScore(Math.max(BattleStage.totalScore + BattleStage.scrollOffset, GameData.playerData.getBestScore()));
        // Saving comes after both bests are updated, so one write persists both.
        SaveManager.save(GameData.playerData);
        BattleStage.showUploadResult(this.scene);
    }

    @Override
    public final void onFailure() {
        GameContext.hideSpinner();
        GameContext.showMessage("上传失败", LoadingScreen.smallFont, new Color(1.0f, 1.0f, 1.0f, 1.0f), 60.0f);
    }
}
