package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/** Tapping the gift box shakes it a few times, then opens to reveal a random reward. */
final class GiftBoxTapListener extends ButtonListener
{
    /**
     * Package-visible so the callbacks created here can reach the screen through this listener.
     */
    final GameContext screen;
    private final ImageActor giftBoxImage;
    private final Group giftLayer;
    private final ButtonActor giftBoxButton;
    private final ImageActor hintImage;
    private final String[] rewardNames;
    private final int[] rewardCounts;
    private final boolean onMainScreen;

    GiftBoxTapListener(GameContext screenArg, ImageActor giftBoxImageArg, Group giftLayerArg,
                       ButtonActor giftBoxButtonArg, ImageActor hintImageArg,
                       String[] rewardNamesArg, int[] rewardCountsArg, boolean onMainScreenArg)
    {
        screen = screenArg;
        giftBoxImage = giftBoxImageArg;
        giftLayer = giftLayerArg;
        giftBoxButton = giftBoxButtonArg;
        hintImage = hintImageArg;
        rewardNames = rewardNamesArg;
        rewardCounts = rewardCountsArg;
        onMainScreen = onMainScreenArg;
    }

    /**
     * Three things start on one tap: the shake on the box image, the immediate removal of the open
     * button, and a 1 s delay before the reward appears.
     */
    @Override
    public final void onRelease(InputEvent event)
    {
        SoundPlayer.play("u_btn_click.ogg");

        // Shake animation: rock between -10° and 10°, then reset to 0°
        final RotateToAction rotateLeft1 = Actions.rotateTo(-10, 0.1F);
        // Each step lasts 0.1 s. The five steps before the callback take 0.5 s, so the box is
        // removed at 0.5 s, well before the reward is shown at 1.0 s.
        final RotateToAction rotateRight1 = Actions.rotateTo(10, 0.1F);
        final RotateToAction rotateLeft2 = Actions.rotateTo(-10, 0.1F);
        final RotateToAction rotateRight2 = Actions.rotateTo(10, 0.1F);
        final RotateToAction rotateLeft3 = Actions.rotateTo(-10, 0.1F);
        final RotateToAction rotateRight3 = Actions.rotateTo(10, 0.1F);
        // Reset rotation to 0 at the end
        final RotateToAction rotateReset = Actions.rotateTo(0, 0.1F);

        // Sequence: rock left, rock right, rock left, rock right, rock left, remove images, rock right, reset
        final SequenceAction shakeSequence = Actions.sequence(
                rotateLeft1, rotateRight1, rotateLeft2, rotateRight2, rotateLeft3,
                ActionFactory.create(new GiftBoxRemoveCallback(this, giftLayer, hintImage, giftBoxImage)),
                rotateRight3, rotateReset);
        // The shake runs on the box image itself, which the callback inside the sequence removes
        // from the layer.
        giftBoxImage.addAction(shakeSequence);

        // Remove the "open" button immediately so it can't be tapped again
        giftLayer.removeActor(giftBoxButton);

        // After 1 second delay, show the reward
        final SequenceAction rewardSequence = Actions.sequence(
                Actions.delay(1.0F),
                ActionFactory.create(new GiftRewardCallback(this, rewardNames, rewardCounts,
                        giftLayer, onMainScreen)));
        giftLayer.addAction(rewardSequence);

        RandomUtil.upTo(4);
    }

    @Override
    public final boolean onPress()
    {
        return true;
    }
}
