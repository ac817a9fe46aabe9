package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.DigitLabel;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/** Shows the reward (random gold, shield, relay, open fly, or soul) and a claim button. */
final class GiftRewardCallback implements ActionCallback
{
    final GiftBoxTapListener parent;
    private final String[] rewardNames;
    private final int[] rewardCounts;
    private final Group layer;
    private final boolean onMainScreen;

    GiftRewardCallback(GiftBoxTapListener parentArg, String[] rewardNamesArg, int[] rewardCountsArg,
                       Group layerArg, boolean onMainScreenArg)
    {
        parent = parentArg;
        rewardNames = rewardNamesArg;
        rewardCounts = rewardCountsArg;
        layer = layerArg;
        onMainScreen = onMainScreenArg;
    }

    /**
     * A count is drawn even for gold, where it is neither shown nor used. Gold always displays
     * 1000, and GiftClaimListener adds a fixed 1000.
     */
    @Override
    public final boolean act(float delta, Actor actor)
    {
        SoundPlayer.play("gongxinin.ogg");

        // Randomly select a reward type
        final String rewardName = rewardNames[RandomUtil.upTo(4)];
        // Randomly select a count from the count list
        final int rewardCount = rewardCounts[RandomUtil.randomInt(0, rewardCounts.length - 1)];

        // Exact string match. Every other name is used directly as a region name in commonAtlas at
        // line 575, so each non-gold name must exist there as a region.
        if (rewardName.equals("giftGold"))
        {
            // Gold reward: always show 1000 gold
            SoundPlayer.play("u_get_coin.ogg");
            // Reward icon image
            final ImageActor iconImage = new ImageActor(GameContext.commonAtlas.findRegion("016"), 424, 213, 4);
            // Label image
            final ImageActor plusLabel = new ImageActor(parent.screen.iconAtlas.findRegion("030"), 367, 293, 0);
            // Amount number right after the label image
            final DigitLabel amountLabel = new DigitLabel(parent.screen.iconAtlas.findRegion("029"),
                    plusLabel.getX() + plusLabel.getWidth(), 294, 0, 0, 1000);
            // Add the 3 elements to the current layer
            layer.addActor(iconImage);
            layer.addActor(plusLabel);
            layer.addActor(amountLabel);
        }
        else
        {
            // Non-gold reward (shield, relay, openFly, soul)
            SoundPlayer.play("u_unlock.ogg");
            final ImageActor iconImage = new ImageActor(GameContext.commonAtlas.findRegion(rewardName), 424, 213, 4);
            if (rewardName.equals("giftShield"))
            {
                // Shield icon needs slight offset to center properly
                iconImage.setPosition(418, 216);
            }
            // Label image
            final ImageActor plusLabel = new ImageActor(parent.screen.iconAtlas.findRegion("030"), 397, 292, 0);
            // Amount number
            final DigitLabel amountLabel = new DigitLabel(parent.screen.iconAtlas.findRegion("029"),
                    plusLabel.getX() + plusLabel.getWidth(), 293, 0, 0, rewardCount);
            layer.addActor(iconImage);
            layer.addActor(plusLabel);
            layer.addActor(amountLabel);
        }

        // Claim button, centered horizontally above the reward
        final ButtonActor claimButton = new ButtonActor(GameContext.buttonAtlas.findRegion("021"),
                GameContext.buttonAtlas.findRegion("021"),
                357, 363, "getGift", 0);
        // The position given in the constructor is overwritten here. This centers the button on
        // x=424 and puts its center at y=360. For example, a height of 60 gives y = 240 - 30 + 120
        // = 330.
        claimButton.setPosition(424 - claimButton.getWidth() / 2,
                240 - claimButton.getHeight() / 2 + 150 - 30);
        layer.addActor(claimButton);
        // The listener receives the name and count chosen here, so a claim applies exactly what
        // was displayed.
        claimButton.setListener(new GiftClaimListener(this, rewardName, onMainScreen, rewardCount, layer));
        return true;
    }
}
