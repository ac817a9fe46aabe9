/*
 * Touch listener for the in-stage diamond sprint button. A press plays the button sound. A release
 * acts only when the stage is not final, mapIndex is neither 6 nor 2, and actionCooldown is
 * exactly zero. It then uses a free sprint if one is held, shows a recharge offer or dialog when
 * fewer than 10 diamonds remain, and otherwise activates skill 7.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.battle.GameData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class DiamondButtonListener extends InputListener {
    final BattleStage scene;

    DiamondButtonListener(final BattleStage scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        SoundPlayer.play("u_buttom.ogg");
        // Returning true claims the touch, so touchUp is delivered to this listener.
        return true;
    }

    @Override
    public final void touchUp(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        if (!BattleStage.finalStage && BattleStage.mapIndex != 6 && BattleStage.mapIndex != 2 && BattleStage.actionCooldown == 0.0f) {
            // A free sprint is checked before diamonds, so a player holding one never reaches the
            // shortage branch.
            if (GameData.playerData.hasFreeStageSprint()) {
                BattleStage.useFreeStageSprint(this.scene);
                GameData.playerData.consumeFreeStageSprint();
            }
            else if (GameData.playerData.getDiamonds() < 10) {
                // exitRequested is set to true just before it is read, so on this path the HUD is
                // made visible and mapIndex becomes 3.
                this.scene.exitRequested = true;
                BattleStage.setHudVisible(this.scene.exitRequested);
                if (this.scene.exitRequested) {
                    BattleStage.mapIndex = 3;
                }
                if (DebugFlags.rechargeOfferEnabled) {
                    BattleStage.showRechargeOffer(this.scene, true);
                }
                else {
                    this.scene.showDialog(false, true, false);
                }
                GameContext.showMessage("钻石不足！~", LoadingScreen.smallFont, new Color(1.0f, 1.0f, 1.0f, 1.0f), 60.0f);
            }
            else {
                BattleStage.activateSkill(7);
                if (DebugFlags.trackingEnabled) {
                    GameMain.sdkCallback.recordEvent("关卡冲刺");
                }
            }
        }
    }
}
