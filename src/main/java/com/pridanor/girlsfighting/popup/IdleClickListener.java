package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.actor.FinishListener;

/**
 * 空闲监听器
 * 不执行任何操作
 */
final class IdleClickListener implements FinishListener {
    
    /** 所属的LoadingScreen实例 */
    final LoadingScreen owner;

    /**
     * 构造函数
     * @param owner 所属的LoadingScreen实例
     */
    IdleClickListener(LoadingScreen owner) {
        // onIdle is empty, so this listener reacts to nothing and only keeps the owner reference.
        this.owner = owner;
    }

    /**
     * 空闲状态
     * 不执行任何操作
     */
    @Override
    public final void onFinish() {
        // 空实现
    }
}
