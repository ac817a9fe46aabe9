/*
 * Handles the reply to a TopCommand built from a gold amount and a points value, using the shared
 * GameContext. Both outcomes first clear the intro-skip flag, hide the layers and hide the
 * spinner. A failure unwinds a paused login flow and shows a failure message. A success stores the
 * player's rank and score, rebuilds the shared RankEntryHolder table from the rows and opens the
 * rank screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.graphics.Color;
import com.http.client.command.TopCommand;

final class ConnectCallback extends TopCommand {
    final GameContext screen;

    ConnectCallback(GameContext screen, int gold, long points) {
        super(gold, points);
        this.screen = screen;
    }

    @Override
    public final void onFailure() {
        LogoScreen2.skipIntro = false;
        GameContext.setLayersVisible(false);
        GameContext.hideSpinner();
        // Only a paused screen is unwound: pausing is cleared, every layer is emptied, login state
        // is reset and the alternate-flow flag is dropped. An unpaused screen just gets the
        // message.
        if (this.screen.isPaused) {
            this.screen.isPaused = false;
            LayerManager.clearAll();
            GameContext.resetLoginState(this.screen);
            GameContext.altFlowUsed = false;
        }
        GameContext.showMessage("连接失败", Colors.defaultFont, new Color(1f, 1f, 1f, 1f), 240f);
    }

    @Override
    public final void onTop(int rank, long points, String[][] entries) {
        LogoScreen2.skipIntro = false;
        GameContext.setLayersVisible(false);
        GameContext.hideSpinner();
        // The incoming rank is stored shifted by one, so a rank of 0 is kept as 1.
        this.screen.playerRank = rank + 1;
        this.screen.playerScore = points;
        int count = 0;
        for (int i = 0; i < entries.length; i++) {
            count++;
        }
        // With no rows the table is not replaced, so RankEntryHolder.entries keeps whatever array
        // it held before.
        if (count != 0) {
            RankEntryHolder.entries = new RankEntry[count];
            for (int i = 0; i < RankEntryHolder.entries.length; i++) {
                RankEntryHolder.entries[i] = new RankEntry();
                // rows with too few columns get default name, score and avatar
                RankEntryHolder.entries[i].setRankName(entries[i].length <= 2 ? "null" : entries[i][0]);
                RankEntryHolder.entries[i].setScore(entries[i].length <= 2 ? "0" : entries[i][1]);
                // Avatar ids below 1 are raised to 1, so a column of "0" or "-3" yields "1". A
                // non-numeric column makes Integer.parseInt throw NumberFormatException before the
                // rank screen is shown.
                RankEntryHolder.entries[i].setAvatarPath("" + Math.max(1, Integer.parseInt(entries[i].length <= 2 ? "1" : entries[i][2])));
            }
        }
        GameContext.showRankScreen(this.screen);
    }
}
