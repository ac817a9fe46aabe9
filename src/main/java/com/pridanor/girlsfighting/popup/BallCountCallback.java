/*
 * When its action runs, this applies the wheel result. It reads the reward for the sector under
 * the target angle and adds it to the ball count, refreshes the slots, restarts the spinner and
 * may open the red packet dialog.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class BallCountCallback implements ActionCallback {
    final LuckyWheelPanel owner;

    BallCountCallback(LuckyWheelPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float rate, Actor actor) {
        LuckyWheelPanel.setIdle(this.owner);
        // Dividing by 45 picks the 45-degree sector, so a targetAngle of 100 gives index 2.
        // Math.max keeps the count at zero or above: a reward of -2 on a count of 1 gives 0, not
        // -1.
        this.owner.slotCount = Math.max(0, this.owner.slotCount + this.owner.rewardCodes[(int) (this.owner.targetAngle / 45.0F)]);
        System.out.println("ball_nums___" + this.owner.slotCount);
        this.owner.idleEffect.setVisible(true);
        this.owner.resultSpinner.start();
        this.owner.refreshSlots(this.owner.slotCount);
        GameMain.sdkCallback.recordEvent("ball_nums_" + this.owner.slotCount);
        // The dialog opens only when this spin's reward was negative and the count lands on
        // exactly 3 afterwards.
        if (this.owner.rewardCodes[(int) (this.owner.targetAngle / 45.0F)] < 0 && this.owner.slotCount == 3) {
            LuckyWheelPanel.showRedPacketDialog(this.owner);
        }
        return true;
    }
}
