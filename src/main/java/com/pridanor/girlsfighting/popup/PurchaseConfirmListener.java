/*
 * Handles the yes and no buttons of a stage unlock confirmation. The listener builds two action
 * chains. The close chain scales the container down and then clears the top layer. The purchase
 * chain waits, runs RewardDialogCallback to play the unlock effect and add a full-screen cover,
 * waits again, and clears the top layer. On "yes" the chapter is unlocked for free when
 * energyTotal reaches maxCount, or by paying diamonds equal to countBar's value. If neither holds,
 * the listener closes everything and switches to map type 1. Every "yes" ends with a save.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * 购买确认监听器
 * 处理购买确认逻辑
 */
final class PurchaseConfirmListener extends InputListener {

    /** 外部类引用 */
    final GameContext screen;

    /** 目标索引 */
    private final int slotIndex;

    /** 目标容器 */
    private final Group container;

    /**
     * 构造函数
     * @param screen GameContext实例，用于访问购买确认逻辑
     * @param index 目标索引
     * @param layer 目标容器
     */
    PurchaseConfirmListener(GameContext screen, int index, Group layer) {
        this.screen = screen;
        this.slotIndex = index;
        this.container = layer;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int x1) {
        // Accepting only ButtonActor targets means libGDX delivers touchUp to this listener only
        // for touches that began on a button.
        return event.getTarget() instanceof ButtonActor;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int x1) {
        // Only the first pointer counts, so a second finger lifting does not confirm or cancel.
        if (event.getPointer() == 0) {
            Actor target = event.getTarget();
            // This bare actor covers the full 848 by 480 area. RewardDialogCallback adds it to the
            // top layer, and DismissTipCallback later clears that layer again.
            Actor parent = new Actor();
            parent.setBounds(0.0F, 0.0F, 848.0F, 480.0F);
            ScaleToAction scaleAction = Actions.scaleTo(0.3F, 0.3F, 0.3F, Interpolation.pow2In);
            Action voidAction = ActionFactory.create(new CloseTipCallback(this));
            DelayAction delayAction = Actions.delay(0.5F);
            Action rewardAction = ActionFactory.create(new RewardDialogCallback(this, parent));
            DelayAction hideDelayAction = Actions.delay(2.5F);
            Action voidAction2 = ActionFactory.create(new DismissTipCallback(this));
            // Both chains are built on every qualifying touch, but each is attached only in the
            // branches below that use it.
            SequenceAction closeSequence = Actions.sequence(scaleAction, voidAction);
            SequenceAction purchaseSequence = Actions.sequence(delayAction, rewardAction, hideDelayAction, voidAction2);
            // Any button whose name is not "yes" is treated as cancel.
            if (target.getName().equals("yes")) {
                SoundPlayer.play("u_btn_click.ogg");
                if (screen.energyTotal >= screen.maxCount) {
                    // Integer division maps the slot to its chapter: slots 1 to 10 give 0, slot 11
                    // gives 1, slot 21 gives 2.
                    GameData.PlayerData.getChapterUnlocks()[(slotIndex - 1) / 10] = 1;
                    screen.contentC.addAction(purchaseSequence);
                    container.addAction(closeSequence);
                } else if (screen.countBar.getValue() <= GameData.PlayerData.getDiamonds()) {
                    GameData.PlayerData.setDiamonds(GameData.PlayerData.getDiamonds() - screen.countBar.getValue());
                    // The cached value and the label are both refreshed after the deduction, so
                    // the HUD shows the new balance at once.
                    screen.cachedDiamonds = GameData.PlayerData.getDiamonds();
                    screen.diamondLabel.setValue(screen.cachedDiamonds);
                    GameData.PlayerData.getChapterUnlocks()[(slotIndex - 1) / 10] = 1;
                    screen.contentC.addAction(purchaseSequence);
                    container.addAction(closeSequence);
                } else {
                    LayerManager.clearLayer(Layer.top);
                    screen.closePanels();
                    GameContext.selectMapType(screen, 1);
                }
                // The save runs in all three "yes" branches, including the one where the diamonds
                // were short and nothing changed.
                SaveManager.save(GameData.PlayerData);
            } else {
                SoundPlayer.play("u_cancel.ogg");
                container.addAction(closeSequence);
            }
        }
    }
}
