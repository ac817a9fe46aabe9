/*
 * Handles taps on the main menu buttons: touchDown decides which actors will receive touchUp, and
 * touchUp dispatches on the target actor's name. Most entries play a sound, hide or open panels
 * based on the static mapType and drawCount values, close the current panel, and then add a
 * delay-then-callback sequence to screen.dropPanel. The matching callback builds the next view
 * once the slide-out time has passed. The screen's skipTouch flag is read and cleared here, so a
 * single release after it is set does nothing. A locked entry shows a message and queues nothing.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class MenuButtonListener extends InputListener {
    /**
     * Shared screen state; each callback created here reaches it through its owner field.
     */
    final GameContext screen;

    MenuButtonListener(GameContext screen) {
        this.screen = screen;
    }

    /**
     * In libGDX, returning true accepts the touch and is what makes touchUp arrive here later.
     * Only the four named buttons and any ButtonActor are accepted, so "set", "achievement",
     * "haohualibao" and "kefu" act only when their actor is a ButtonActor.
     */
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Actor target = event.getTarget();
        // The null check comes first because an unnamed actor can still be a ButtonActor and must
        // reach the instanceof test.
        if (target.getName() != null) {
            if (target.getName().equals("gift")) return true;
            if (target.getName().equals("car")) return true;
            if (target.getName().equals("pet")) return true;
            if (target.getName().equals("character")) return true;
        }
        return target instanceof ButtonActor;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        DelayAction delayAction;
        SequenceAction sequenceAction;
        // a pending skip flag swallows exactly one touch
        if (screen.skipTouch) {
            screen.skipTouch = false;
        } else {
            // Only pointer 0 triggers actions, so a second finger's release is ignored.
            if (event.getPointer() != 0) return;
            Actor target = event.getTarget();
            // No branch below handles an unnamed target, so return before any name comparison.
            if (target.getName() == null) return;

            // The branches are separate ifs rather than else-ifs, but the names are distinct, so a
            // release runs at most one of them.
            if (target.getName().equals("character")) {
                SoundPlayer.play("u_buttom.ogg");
                // Unlock index 2 gates this entry. While it is zero, only the locked message with
                // a 60 duration argument is shown.
                if (GameData.playerData.getUnlockFlags()[2] != 0) {
                    // Choosing the delay: with map type 1 and nonzero drawCount, both panels are
                    // hidden and the wait is 0.3 s. With drawCount 0 nothing is hidden and the
                    // wait is 0.1 s. Any other map type hides the car panel, opens panel B and
                    // waits 0.3 s.
                    if (GameContext.mapType == 1) {
                        if (GameContext.drawCount != 0) {
                            screen.hideCarPanel();
                            screen.hidePetPanel();
                            delayAction = Actions.delay(0.3F);
                        } else {
                            delayAction = Actions.delay(0.1F);
                        }
                    } else {
                        screen.hideCarPanel();
                        GameContext.openPanelB(screen);
                        delayAction = Actions.delay(0.3F);
                    }
                    // closePanel starts before the sequence is added, so the callback fires a full
                    // delay after this release, for example 0.3 s, while dropPanel processes its
                    // actions.
                    GameContext.closePanel(screen);
                    sequenceAction = Actions.sequence(delayAction, ActionFactory.create(new CharacterCallback(this)));
                    screen.dropPanel.addAction(sequenceAction);
                } else {
                    GameContext.showMessage("\u5c06\u4f1a\u5728\u7b2c2\u5173\u540e\u5f00\u542f\u3002", Colors.message, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
                }
            }

            if (target.getName().equals("pet")) {
                SoundPlayer.play("u_buttom.ogg");
                // Pet is gated by unlock index 3, while character and car share index 2.
                if (GameData.playerData.getUnlockFlags()[3] != 0) {
                    if (GameContext.mapType == 1) {
                        if (GameContext.drawCount != 0) {
                            screen.hideCarPanel();
                            screen.hidePetPanel();
                            delayAction = Actions.delay(0.3F);
                        } else {
                            delayAction = Actions.delay(0.1F);
                        }
                    } else {
                        screen.hideCarPanel();
                        GameContext.openPanelB(screen);
                        delayAction = Actions.delay(0.3F);
                    }
                    GameContext.closePanel(screen);
                    sequenceAction = Actions.sequence(delayAction, ActionFactory.create(new PetCallback(this)));
                    screen.dropPanel.addAction(sequenceAction);
                } else {
                    GameContext.showMessage("\u5c06\u4f1a\u5728\u7b2c3\u5173\u540e\u5f00\u542f\u3002", Colors.message, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
                }
            }

            if (target.getName().equals("car")) {
                SoundPlayer.play("u_buttom.ogg");
                // Car reuses index 2 and the same locked message as character.
                if (GameData.playerData.getUnlockFlags()[2] != 0) {
                    if (GameContext.mapType == 1) {
                        if (GameContext.drawCount != 0) {
                            screen.hideCarPanel();
                            screen.hidePetPanel();
                            delayAction = Actions.delay(0.3F);
                        } else {
                            delayAction = Actions.delay(0.1F);
                        }
                    } else {
                        screen.hideCarPanel();
                        GameContext.openPanelB(screen);
                        delayAction = Actions.delay(0.3F);
                    }
                    GameContext.closePanel(screen);
                    sequenceAction = Actions.sequence(delayAction, ActionFactory.create(new CarCallback(this)));
                    screen.dropPanel.addAction(sequenceAction);
                } else {
                    GameContext.showMessage("\u5c06\u4f1a\u5728\u7b2c2\u5173\u540e\u5f00\u542f\u3002", Colors.message, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
                }
            }

            // Settings checks no unlock flag and uses the lighter click sound, but follows the
            // same hide-and-delay pattern and ends in SetCallback.
            if (target.getName().equals("set")) {
                SoundPlayer.play("u_btn_click.ogg");
                if (GameContext.mapType == 1) {
                    if (GameContext.drawCount != 0) {
                        screen.hideCarPanel();
                        screen.hidePetPanel();
                        delayAction = Actions.delay(0.3F);
                    } else {
                        delayAction = Actions.delay(0.1F);
                    }
                } else {
                    screen.hideCarPanel();
                    GameContext.openPanelB(screen);
                    delayAction = Actions.delay(0.3F);
                }
                GameContext.closePanel(screen);
                sequenceAction = Actions.sequence(delayAction, ActionFactory.create(new SetCallback(this)));
                screen.dropPanel.addAction(sequenceAction);
            }

            if (target.getName().equals("haohualibao")) {
                SoundPlayer.play("u_buttom.ogg");
                // Uses a fixed 0.2 s delay; the bottom menu and side column slide off as for the
                // other shop entries. The action only starts once it is added to dropPanel, after
                // closePanel.
                sequenceAction = Actions.sequence(Actions.delay(0.2F), ActionFactory.create(new HaohuaCallback(this)));
                // Neither mapType nor drawCount affects this entry. Only the car panel is hidden
                // before the panel closes.
                screen.hideCarPanel();
                GameContext.closePanel(screen);
                screen.dropPanel.addAction(sequenceAction);
            }

            // Opens right away, with no delay, no panel closing and no layer clearing.
            if (target.getName().equals("achievement")) {
                SoundPlayer.play("u_btn_click.ogg");
                GameContext.showAnnouncement(screen, true);
            }

            // The hide or open-panel steps run before the gift count is checked, so they happen on
            // both paths. The sequence built here is queued only when the count is zero.
            if (target.getName().equals("gift")) {
                if (GameContext.mapType == 1) {
                    if (GameContext.drawCount != 0) {
                        screen.hideCarPanel();
                        screen.hidePetPanel();
                        delayAction = Actions.delay(0.3F);
                    } else {
                        delayAction = Actions.delay(0.1F);
                    }
                } else {
                    screen.hideCarPanel();
                    GameContext.openPanelB(screen);
                    delayAction = Actions.delay(0.3F);
                }
                sequenceAction = Actions.sequence(delayAction, ActionFactory.create(new GiftCallback(this)));

                if (GameData.playerData.getGiftCount() == 0) {
                    SoundPlayer.play("u_btn_click.ogg");
                    GameContext.closePanel(screen);
                    screen.dropPanel.addAction(sequenceAction);
                } else if (GameData.playerData.getGiftCount() > 0) {
                    SoundPlayer.play("u_open_treasure.ogg");
                    // Only the map layer is cleared before the treasure view opens, and the sprite
                    // layer stays.
                    LayerManager.clearLayer(Layer.map);
                    GameContext.openTreasure(screen, true);
                }
            }

            // Opens tip dialog 0 directly, with no delay.
            if (target.getName().equals("kefu")) {
                SoundPlayer.play("u_btn_click.ogg");
                screen.showTipDialog(0);
            }
        }
    }
}
