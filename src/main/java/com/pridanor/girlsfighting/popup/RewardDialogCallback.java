/*
 * Plays the unlock result when the purchase chain reaches it. It creates a BlendGroup on the
 * "most" layer and spawns the lock effect there at the lock icon's position. It then stops the
 * icon's actions, refreshes the UI, discards the big effect and removes the lock group. Last, it
 * puts the stored full-screen cover on the top layer.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.BlendGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 奖励对话框回调
 * 处理奖励对话框显示
 */
final class RewardDialogCallback implements ActionCallback {

    /** 外部类引用 */
    final PurchaseConfirmListener parent;

    /** 放入顶层的全屏遮挡层 */
    private final Actor actor;

    /**
     * 构造函数
     * @param parent 父类引用
     * @param actor 全屏遮挡层
     */
    RewardDialogCallback(PurchaseConfirmListener parent, Actor actor) {
        this.parent = parent;
        this.actor = actor;
    }

    @Override
    public boolean act(float delta, Actor actor) {
        BlendGroup popup = new BlendGroup();
        LayerManager.addToLayer(Layer.most, popup);
        // Only the x coordinate is shifted by contentC's x; the y coordinate is passed unchanged.
        parent.screen.mapLock2Effect.spawn(parent.screen.lockIcon.getX() + parent.screen.contentC.getX(), parent.screen.lockIcon.getY(), popup);
        parent.screen.lockIcon.clearActions();
        parent.screen.updateUi();
        parent.screen.big2SEffect.clear();
        parent.screen.big2SEffect.remove();
        parent.screen.contentA.removeActor(parent.screen.lockGroup);
        // this.actor is the stored cover, not the act parameter of the same name.
        LayerManager.addToLayer(Layer.top, this.actor);
        return true;
    }
}
