/*
 * Performs the pet draw when its popup is released. It shakes the context's shopButton and grants
 * the pet partway through the shake via TutorialPetRewardCallback. It also removes the shared
 * dialog group and puts a full-screen blocker on the most layer. Three seconds later, a
 * TutorialPetHideCallback scheduled on the target group removes the blocker and finishes the
 * intro. The GameContext is reached through the chain owner (callback) → owner (button listener) →
 * owner.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.battle.BlendGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class TutorialPetDrawListener extends InputListener {
    final TutorialPetDrawCallback owner;
    private final BlendGroup target;

    TutorialPetDrawListener(TutorialPetDrawCallback owner, BlendGroup target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if(DebugFlags.tracking) {
            GameMain.sdkCallback.recordEvent("11_3新手_开宠物_抽取");
        }

        // Shake the button left and right; the reward is granted mid-shake
        RotateToAction rotateLeft1 = Actions.rotateTo(-10.0F, 0.1F);
        // Each step needs its own RotateToAction instance because an action keeps its own elapsed
        // time.
        RotateToAction rotateRight1 = Actions.rotateTo(10.0F, 0.1F);
        RotateToAction rotateLeft2 = Actions.rotateTo(-10.0F, 0.1F);
        RotateToAction rotateRight2 = Actions.rotateTo(10.0F, 0.1F);
        RotateToAction rotateLeft3 = Actions.rotateTo(-10.0F, 0.1F);
        RotateToAction rotateRight3 = Actions.rotateTo(10.0F, 0.1F);
        RotateToAction rotateBack = Actions.rotateTo(0.0F, 0.1F);
        // Seven 0.1-second rotations give a 0.7-second shake; the reward callback sits after the
        // fifth, so it fires at 0.5 seconds.
        SequenceAction shake = Actions.sequence(rotateLeft1, rotateRight1, rotateLeft2, rotateRight2, rotateLeft3, ActionFactory.create(new TutorialPetRewardCallback(this)), rotateRight3, rotateBack);
        // The origin is set before the shake starts so the rotation pivots 40 units above the
        // button's centre rather than at its corner.
        this.owner.owner.owner.shopButton.setOrigin(this.owner.owner.owner.shopButton.getWidth() / 2.0F, this.owner.owner.owner.shopButton.getHeight() / 2.0F + 40.0F);
        this.owner.owner.owner.shopButton.addAction(shake);
        LayerManager.removeFromLayer(Layer.top, GameContext.dialogGroup);
        // Full-screen actor that swallows input until the animation is over
        Actor blocker = new Actor();
        blocker.setBounds(0.0F, 0.0F, 848.0F, 480.0F);
        LayerManager.addToLayer(Layer.most, blocker);

        // The 3-second delay outlasts the 0.7-second shake, so the blocker stays up 2.3 seconds
        // after the shake ends.
        DelayAction delay = Actions.delay(3.0F);
        Action hideCallback = ActionFactory.create(new TutorialPetHideCallback(this, blocker));
        // The hide step is scheduled on the target group, not on the shopButton, so its timing is
        // independent of the shake sequence.
        target.addAction(Actions.sequence(delay, hideCallback));
    }
}
