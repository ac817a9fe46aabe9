/*
 * When its action step runs, refreshes the map page's panel and then its stats through the static
 * MapScene helpers, and returns true.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ResetCallback implements ActionCallback {
    // 动作执行完毕后重置页面状态并隐藏
    ResetCallback(MapScene page) { this.page = page; }

    @Override
    public final boolean act(float deltaTime, Actor target) {
        MapScene.refreshPanel(this.page);
		MapScene.refreshStats(this.page);
		return true;
    }

	final MapScene page;
}
