/*
 * Clears everything on the top layer when its action runs. PurchaseConfirmListener places it last
 * in its close sequence, so it runs after the container has scaled down.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 关闭提示回调
 * 处理提示关闭
 */
final class CloseTipCallback implements ActionCallback {

    /** 外部类引用 */
    final PurchaseConfirmListener parent;

    /**
     * 构造函数
     * @param parent 父类引用
     */
    CloseTipCallback(PurchaseConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean act(float delta, Actor actor) {
        LayerManager.clearLayer(Layer.top);
        return true;
    }
}
