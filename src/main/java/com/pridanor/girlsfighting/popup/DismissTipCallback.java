/*
 * Clears everything on the top layer when its action runs. PurchaseConfirmListener places it last
 * in its purchase sequence, after the reward callback and a 2.5 second delay, so it also removes
 * the full-screen cover that the reward callback added.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 解除提示回调
 * 处理提示解除
 */
final class DismissTipCallback implements ActionCallback {

    /** 外部类引用 */
    final PurchaseConfirmListener parent;

    /**
     * 构造函数
     * @param parent 父类引用
     */
    DismissTipCallback(PurchaseConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean act(float delta, Actor actor) {
        LayerManager.clearLayer(Layer.top);
        return true;
    }
}
