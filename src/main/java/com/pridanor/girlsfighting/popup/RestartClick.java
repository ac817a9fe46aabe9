/*
 * Retries the current level on release. If the level at drawCount is already cleared, or the
 * player has at least 40 gems, it charges 40 gems only for an uncleared level, marks the level
 * cleared and fades out to RestartCallback. Otherwise, if purchases are not blocked, it opens the
 * shop or a shortage dialog depending on DebugFlags.gemPurchase; if they are blocked, it shows a
 * short message.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class RestartClick extends ButtonListener {
    private final ButtonActor target;
    final BattleStage owner;

    RestartClick(BattleStage owner, ButtonActor target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onRelease(InputEvent event) {
        // drawCount must be at least 1 here, since drawCount - 1 indexes levelCleared.
        // Retrying a level that is not yet cleared costs 40 gems.
        if (GameContext.levelCleared[GameContext.drawCount - 1] || GameData.PlayerData.getGems() >= 40) {
            // Example: with 55 gems on an uncleared level, 15 remain. On a cleared level the count
            // stays at 55 and the retry is free.
            if (!GameContext.levelCleared[GameContext.drawCount - 1]) {
                GameData.PlayerData.setGems(GameData.PlayerData.getGems() - 40);
            }
            // Once the level is marked cleared, later retries of it skip the charge.
            GameContext.levelCleared[GameContext.drawCount - 1] = true;
            // The (3, 2) shift is press feedback.
            this.target.setPosition(this.target.getX() + 3.0F, this.target.getY() + 2.0F);
            Action restartAction = ActionFactory.create(new RestartCallback(this));
            // RestartCallback is chained after the half-second fade, so the screen change waits
            // for the fade to finish.
            this.owner.effectGroup.addAction(Actions.sequence(Actions.alpha(0.0F, 0.5F), restartAction));
        } else if (!DebugFlags.blockPurchase) {
            if (DebugFlags.gemPurchase) {
                BattleStage.openShop(this.owner, false);
            } else {
                BattleStage.showShortageDialog(this.owner);
            }
        } else {
            // The message is drawn in LoadingScreen's small font in opaque white.
            GameContext.showMessage("钻石不足！~", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
        }
    }

    @Override
    public boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        // The sound and the event fire on press, whether or not the release later goes through.
        if (DebugFlags.logClicks) GameMain.sdkCallback.recordEvent("重新开始");
        return true;
    }
}
