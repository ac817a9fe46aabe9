/*
 * Handles the result of a LoginCommand. Success stores the returned value in the shared
 * GameContext.lastRewardTime and sets the screen's closeTimer to 1; failure shows a tip and sets
 * closeTimer to -1.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.graphics.Color;
import com.http.client.command.LoginCommand;

final class RankedTimerListener extends LoginCommand {
    final GameContext screen;

    RankedTimerListener(final GameContext parent, int commandId) {
        super(commandId);
        this.screen = parent;
    }

    // 请求成功：记录返回的时间
    @Override
    public final void onLogin(final long result) {
        GameContext.lastRewardTime = result;
        this.screen.closeTimer = 1;
    }

    // 请求失败：提示排位赛未开启
    @Override
    public final void onFailure() {
        GameContext.showMessage("排位赛未开启", Colors.tip, new Color(1, 1, 1, 1), 60.0f);
        this.screen.closeTimer = -1;
    }
}
