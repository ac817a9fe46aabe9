/*
 * Routes clicks on the room selection panel by the name of the touched actor. It only reacts to
 * ButtonActor targets and can skip one click when the owner's ignoreClick flag is set. Names
 * room0, room4 and room5 enter those rooms, while room1 and room2 show a message. room6 rebuilds
 * the whole screen in map type 1. close shuts the screen and tears down the panel.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class TutorialRoomClickListener extends InputListener {
    final GameContext owner;
    private final Group panel;

    TutorialRoomClickListener(GameContext owner, Group panel) {
        this.owner = owner;
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning false for any other actor declines the touch, so touchUp only runs for button
        // actors.
        return event.getTarget() instanceof ButtonActor;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The flag swallows exactly one release and resets itself, so the following click is
        // handled normally.
        if(this.owner.ignoreClick) {
            this.owner.ignoreClick = false;
        } else {
            Actor target = event.getTarget();
            // The checks are separate ifs rather than else-ifs, so every name comparison runs on
            // each click even after a match.
            if(target.getName().equals("room0")) {
                GameContext.enterRoom0(this.owner);
            }

            if(target.getName().equals("room1")) {
                // room1 and room2 share the same 10-unit message, shown in the small font in
                // opaque white.
                GameContext.showMessage("未开启，敬请期待~", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 10.0F);
            }

            if(target.getName().equals("room2")) {
                GameContext.showMessage("未开启，敬请期待~", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 10.0F);
            }

            target.getName().equals("room3");

            if(target.getName().equals("room4")) {
                GameContext.enterRoom4(this.owner);
            }

            if(target.getName().equals("room5")) {
                GameContext.enterRoom5(this.owner);
            }

            if(target.getName().equals("room6")) {
                if(DebugFlags.tracking) {
                    GameMain.sdkCallback.recordEvent("疯狂十连抽");
                }

                // mapType is static on GameContext, so this switch affects every later reader, not
                // just this owner.
                GameContext.mapType = 1;
                SoundPlayer.playMusic("bigmap.ogg");
                SoundPlayer.stopMusic();
                if(!GameData.player.isBigmapUnlocked()) {
                    SoundPlayer.playMusic();
                }

                // Every layer is cleared before the bottom bar, main panel and map are rebuilt, so
                // nothing from the room panel survives.
                LayerManager.clearAll();
                this.owner.buildBottomBar();
                this.owner.showMainPanel();
                this.owner.buildMap();
                // Releasing and nulling the popup and marker together means a later rebuild cannot
                // release the same object twice.
                if(this.owner.currentPopup != null) {
                    this.owner.currentPopup.release();
                    this.owner.currentPopup = null;
                }

                if(this.owner.challengeMarker != null) {
                    this.owner.challengeMarker.release();
                    this.owner.challengeMarker = null;
                }
            }

            if(target.getName().equals("close")) {
                // The screen is closed first, then the panel is taken off the top layer, detached
                // and emptied.
                GameContext.closeScreen(this.owner);
                LayerManager.removeFromLayer(Layer.top, this.panel);
                this.panel.remove();
                this.panel.clear();
            }
        }
    }
}
