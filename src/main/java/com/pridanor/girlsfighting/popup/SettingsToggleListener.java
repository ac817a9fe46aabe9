/*
 * Handles releases on the settings panel. Each named toggle button flips one persisted player
 * flag, swaps its image's region, position and width to show the new state, optionally records a
 * stats event, and saves at once. The "yes" button instead slides screen.settingsGroup down and
 * hands off to ExitMapCallback, which removes the group and backdrop and returns to the map. Every
 * display branch reads the stored flag before it is flipped, so the branch taken shows the
 * opposite of the current value.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/** Handles toggle button interactions on the settings/control panel. */
final class SettingsToggleListener extends InputListener
{
    final GameContext screen;
    /**
     * Each image/button pair is one switch: the image shows the state and the button is moved to a
     * matching position beside it.
     */
    private final ImageActor musicToggleImage;
    private final ButtonActor musicToggleButton;
    private final ImageActor soundToggleImage;
    private final ButtonActor soundToggleButton;
    private final ImageActor flowToggleImage;
    private final ButtonActor flowToggleButton;
    private final ImageActor keyToggleImage;
    private final ButtonActor keyToggleButton;
    /**
     * The two jump-mode images do not move; they trade regions "023" and "024" on each toggle.
     */
    private final ImageActor jumpModeImage;
    private final ImageActor jumpModeAltImage;
    /**
     * Handed to ExitMapCallback on close so it is removed from the map layer together with
     * settingsGroup.
     */
    private final ColorBackdrop panel;

    /** Constructs a SettingsToggleListener with references to all toggle UI elements. */
    SettingsToggleListener(GameContext screenArg, ImageActor musicToggleImageArg, ButtonActor musicToggleButtonArg,
                           ImageActor soundToggleImageArg, ButtonActor soundToggleButtonArg,
                           ImageActor flowToggleImageArg, ButtonActor flowToggleButtonArg,
                           ImageActor keyToggleImageArg, ButtonActor keyToggleButtonArg,
                           ImageActor jumpModeImageArg, ImageActor jumpModeAltImageArg,
                           ColorBackdrop panelArg)
    {
        screen = screenArg;
        musicToggleImage = musicToggleImageArg;
        musicToggleButton = musicToggleButtonArg;
        soundToggleImage = soundToggleImageArg;
        soundToggleButton = soundToggleButtonArg;
        flowToggleImage = flowToggleImageArg;
        flowToggleButton = flowToggleButtonArg;
        keyToggleImage = keyToggleImageArg;
        keyToggleButton = keyToggleButtonArg;
        jumpModeImage = jumpModeImageArg;
        jumpModeAltImage = jumpModeAltImageArg;
        panel = panelArg;
    }

    /**
     * In scene2d, touchUp reaches this listener only if touchDown returned true, so releases of
     * touches that began on non-ButtonActor targets are ignored.
     */
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // Return true (block event propagation) only if the target is a ButtonActor
        return event.getTarget() instanceof ButtonActor;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        // Only process single-finger release events
        if (event.getPointer() != 0)
            return;

        // Each block compares the name independently; the names differ, so at most one block runs
        // per release.
        final Actor target = event.getTarget();

        // ---- 音乐开关 (music toggle) ----
        if (target.getName().equals("button1"))
        {
            SoundPlayer.play("u_btn_click.ogg");
            // The event name is built from the flag's value before the flip further down.
            if (Settings2.statsEnabled)
            {
                GameMain.sdkCallback.recordEvent("设置_音乐_" + (GameData.playerData.isMusicOn() ? "关" : "开"));
            }

            // Music on switches the image to region "021" at x 235 with the button at 199; music
            // off switches it to "022" at 310 with the button at 276, a 77 px button move.
            if (GameData.playerData.isMusicOn())
            {
                // Currently ON → switch to OFF display
                musicToggleImage.setRegion(GameContext.mainAtlas.findRegion("021"));
                musicToggleImage.setPosition(235, 238);
                musicToggleButton.setPosition(199, 231);
                // Width is taken from the new region so the actor's size matches what it now
                // shows.
                musicToggleImage.setWidth(GameContext.mainAtlas.findRegion("021").getRegionWidth());
                // Playback stops or starts here, before the stored flag is flipped.
                SoundPlayer.stopMusic();
            } else
            {
                // Currently OFF → switch to ON display
                musicToggleImage.setRegion(GameContext.mainAtlas.findRegion("022"));
                musicToggleImage.setPosition(310, 238);
                musicToggleButton.setPosition(276, 231);
                musicToggleImage.setWidth(GameContext.mainAtlas.findRegion("022").getRegionWidth());
                SoundPlayer.playMusic();
            }
            // Toggle the stored state
            GameData.playerData.setMusicOn(!GameData.playerData.isMusicOn());
            // Saving after each toggle keeps the setting even if the panel is never closed with
            // "yes".
            SaveManager.save(GameData.playerData);
        }

        // ---- 音效开关 (sound effect toggle) ----
        if (target.getName().equals("button2"))
        {
            SoundPlayer.play("u_btn_click.ogg");
            if (Settings2.statsEnabled)
            {
                GameMain.sdkCallback.recordEvent("设置_音效_" + (GameData.playerData.isSoundOn() ? "关" : "开"));
            }

            // Same x layout as music one row lower: image at y 155, button at y 149. Only the
            // stored flag and the display change here.
            if (GameData.playerData.isSoundOn())
            {
                soundToggleImage.setRegion(GameContext.mainAtlas.findRegion("021"));
                soundToggleImage.setPosition(235, 155);
                soundToggleButton.setPosition(199, 149);
                soundToggleImage.setWidth(GameContext.mainAtlas.findRegion("021").getRegionWidth());
            } else
            {
                soundToggleImage.setRegion(GameContext.mainAtlas.findRegion("022"));
                soundToggleImage.setPosition(310, 155);
                soundToggleButton.setPosition(276, 149);
                soundToggleImage.setWidth(GameContext.mainAtlas.findRegion("022").getRegionWidth());
            }
            GameData.playerData.setSoundOn(!GameData.playerData.isSoundOn());
            SaveManager.save(GameData.playerData);
        }

        // ---- 流畅模式 (smooth mode toggle) ----
        if (target.getName().equals("button3"))
        {
            SoundPlayer.play("u_btn_click.ogg");
            if (Settings2.statsEnabled)
            {
                GameMain.sdkCallback.recordEvent("设置_流畅模式_" + (GameData.playerData.isSmoothMode() ? "关" : "开"));
            }

            // Right column: off puts the image at 505 and button at 470, on puts them at 582 and
            // 547, so the button moves 470 + 77 = 547.
            if (GameData.playerData.isSmoothMode())
            {
                flowToggleImage.setRegion(GameContext.mainAtlas.findRegion("021"));
                flowToggleImage.setPosition(505, 238);
                flowToggleButton.setPosition(470, 231);
                flowToggleImage.setWidth(GameContext.mainAtlas.findRegion("021").getRegionWidth());
            } else
            {
                flowToggleImage.setRegion(GameContext.mainAtlas.findRegion("022"));
                flowToggleImage.setPosition(582, 238);
                flowToggleButton.setPosition(547, 231);
                flowToggleImage.setWidth(GameContext.mainAtlas.findRegion("022").getRegionWidth());
            }
            GameData.playerData.setSmoothMode(!GameData.playerData.isSmoothMode());
            SaveManager.save(GameData.playerData);
        }

        // ---- 显示按扭 (show buttons toggle) ----
        if (target.getName().equals("button4"))
        {
            SoundPlayer.play("u_btn_click.ogg");
            if (Settings2.statsEnabled)
            {
                GameMain.sdkCallback.recordEvent("设置_显示按扭_" + (GameData.playerData.isShowButtons() ? "关" : "开"));
            }

            // Same right-column x values as smooth mode, one row lower at y 155 and 149.
            if (GameData.playerData.isShowButtons())
            {
                keyToggleImage.setRegion(GameContext.mainAtlas.findRegion("021"));
                keyToggleImage.setPosition(505, 155);
                keyToggleButton.setPosition(470, 149);
                keyToggleImage.setWidth(GameContext.mainAtlas.findRegion("021").getRegionWidth());
            } else
            {
                keyToggleImage.setRegion(GameContext.mainAtlas.findRegion("022"));
                keyToggleImage.setPosition(582, 155);
                keyToggleButton.setPosition(547, 149);
                keyToggleImage.setWidth(GameContext.mainAtlas.findRegion("022").getRegionWidth());
            }
            GameData.playerData.setShowButtons(!GameData.playerData.isShowButtons());
            SaveManager.save(GameData.playerData);
        }

        // ---- 操作方式 (jump mode toggle) ----
        if (target.getName().equals("caozuo"))
        {
            SoundPlayer.play("u_btn_click.ogg");
            if (Settings2.statsEnabled)
            {
                GameMain.sdkCallback.recordEvent("设置_操作方式_" + (GameData.playerData.isJumpRight() ? "跳左" : "跳右"));
            }

            // Right-jump gives the main image "024" and the alternate "023"; left-jump gives the
            // reverse.
            if (GameData.playerData.isJumpRight())
            {
                // Currently right-jump
                jumpModeImage.setRegion(GameContext.mainAtlas.findRegion("024"));
                jumpModeAltImage.setRegion(GameContext.mainAtlas.findRegion("023"));
            } else
            {
                // Currently left-jump
                jumpModeImage.setRegion(GameContext.mainAtlas.findRegion("023"));
                jumpModeAltImage.setRegion(GameContext.mainAtlas.findRegion("024"));
            }
            GameData.playerData.setJumpRight(!GameData.playerData.isJumpRight());
            SaveManager.save(GameData.playerData);
        }

        // ---- 关闭按钮 (close/confirm button) ----
        if (target.getName().equals("yes"))
        {
            SoundPlayer.play("u_btn_click.ogg");
            // Animate panel sliding down, then remove everything
            final MoveToAction moveOut = Actions.moveTo(0, -480, 0.3F, Interpolation.pow3Out);
            final Action exitCallback = ActionFactory.create(new ExitMapCallback(this, panel));
            screen.settingsGroup.addAction(Actions.sequence(moveOut, exitCallback));
            // Saved here as well as on each toggle; the save runs at once, while the slide is
            // still under way.
            SaveManager.save(GameData.playerData);
        }
    }
}
