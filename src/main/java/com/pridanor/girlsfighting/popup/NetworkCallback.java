/*
 * Result handler for a history request. On success it passes the rows to the game and shows the
 * history; on failure it shows a connection failure message.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.graphics.Color;
import com.http.client.command.HistoryCommand;

final class NetworkCallback extends HistoryCommand {
    final GameContext game;

    NetworkCallback(GameContext game, int type, long time) {
        super(type, time);
        this.game = game;
    }

    @Override
    public final void onFailure() {
        GameContext.hideSpinner();
        GameContext.showMessage("连接失败", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 240.0F);
    }

    @Override
    public final void onHistory(String[][] rows) {
        // Rows are stored before showHistory is called.
        this.game.labelTable = rows;
        this.game.showHistory();
        // The spinner is hidden on both paths; here it happens after the history is drawn.
        GameContext.hideSpinner();
    }
}
