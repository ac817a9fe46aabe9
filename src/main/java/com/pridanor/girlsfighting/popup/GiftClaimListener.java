/*
 * Claim-button handler for a revealed gift. On release it adds the drawn reward to the saved
 * player data and lowers the screen's gift count, removing the counter UI at zero. It then
 * releases the tab-bar element spawned during the box shake and scales the reward layer to zero
 * before an end or hide callback runs. Reward, count and layer come from GiftRewardCallback, which
 * built the button; the screen is reached through parent.parent.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/** Handles the claim button. Applies the reward to player data + animates out. */
final class GiftClaimListener extends ButtonListener
{
    final GiftRewardCallback parent;
    private final String reward;
    /**
     * Chooses both where the gift counter lives (dropPanel or menuGroup2) and which closing
     * callback follows the scale-out.
     */
    private final boolean onMainScreen;
    /**
     * Amount drawn from GiftRewardCallback's count list; used for every reward except gold, which
     * is fixed at 1000.
     */
    private final int count;
    private final Group layer;

    GiftClaimListener(GiftRewardCallback parentArg, String rewardArg, boolean onMainScreenArg,
                      int countArg, Group layerArg)
    {
        parent = parentArg;
        reward = rewardArg;
        onMainScreen = onMainScreenArg;
        count = countArg;
        layer = layerArg;
    }

    @Override
    public final void onRelease(InputEvent event)
    {
        SoundPlayer.play("u_btn_click.ogg");

        // Apply the reward
        if (reward.equals("giftGold"))
        {
            // Gold: only update the coin display when on the main screen
            if (onMainScreen)
            {
                // The cached coins and their label are only touched on the main screen; stored
                // gold below rises in both cases, e.g. 2500 becomes 3500.
                parent.parent.screen.cachedCoins += 1000;
                parent.parent.screen.coinLabel.setValue(parent.parent.screen.cachedCoins);
            }
            // Always add to the persistent player data
            GameData.playerData.setGold(GameData.playerData.getGold() + 1000);
        }
        // Separate ifs, but the names differ so at most one adds; a name matching none adds
        // nothing while the gift is still consumed below.
        if (reward.equals("giftShield"))
        {
            GameData.playerData.setShieldCount(GameData.playerData.getShieldCount() + count);
        }
        if (reward.equals("giftRelay"))
        {
            GameData.playerData.setRelayCount(GameData.playerData.getRelayCount() + count);
        }
        if (reward.equals("giftOpenFly"))
        {
            GameData.playerData.setOpenFlyCount(GameData.playerData.getOpenFlyCount() + count);
        }
        if (reward.equals("giftSoul"))
        {
            GameData.playerData.setSoulCount(GameData.playerData.getSoulCount() + count);
        }

        // Decrement gift count; if all gifts consumed, remove the gift counter UI
        parent.parent.screen.giftCount--;
        // Only a decrement landing exactly on 0 removes the counter and icon, e.g. 1 becomes 0.
        if (parent.parent.screen.giftCount == 0)
        {
            // Remove gift counter UI
            if (onMainScreen)
            {
                parent.parent.screen.dropPanel.removeActor(parent.parent.screen.giftCounter);
                parent.parent.screen.dropPanel.removeActor(parent.parent.screen.giftIcon);
            } else
            {
                parent.parent.screen.menuGroup2.removeActor(parent.parent.screen.giftCounter);
                parent.parent.screen.menuGroup2.removeActor(parent.parent.screen.giftIcon);
            }
        }

        // Update gift counter display and persist
        parent.parent.screen.giftCounter.setValue(parent.parent.screen.giftCount);
        GameData.playerData.setGiftCount(parent.parent.screen.giftCount);

        // Remove the background tab bar
        parent.parent.screen.background.release();
        // GiftBoxRemoveCallback sets this field 0.5 s into the shake (five 0.1 s rotations),
        // before the 1 s reward delay creates this button.
        parent.parent.screen.background = null;

        // Animate out: scale to 0 over 0.4s (pow3In), then run end callback
        final ScaleToAction scaleDown = Actions.scaleTo(0, 0, 0.4F, Interpolation.pow3In);
        // On the main screen GiftClaimEndCallback follows: it clears the top layer and, with map
        // type 1 and a non-zero draw count, applies that reward and rebuilds the map panel.
        final SequenceAction scaleAndEnd = Actions.sequence(scaleDown,
                ActionFactory.create(new GiftClaimEndCallback(this)));
        final Action hideAction = ActionFactory.create(new GiftClaimHideCallback(this));

        if (onMainScreen)
        {
            layer.addAction(scaleAndEnd);
        }
        else
        {
            // Off the main screen the same scaleDown is followed by a callback that only clears
            // the top layer; only one branch runs, so scaleDown joins one sequence.
            layer.addAction(Actions.sequence(scaleDown, hideAction));
        }

        // Saving runs at once, while the 0.4 s scale-out is still under way.
        SaveManager.save(GameData.playerData);
    }

    @Override
    public final boolean onPress()
    {
        return true;
    }
}
