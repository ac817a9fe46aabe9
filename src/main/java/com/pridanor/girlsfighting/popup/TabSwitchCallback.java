/*
 * Action callback that ends a tab switch. It clears the map layer, then rebuilds the screen chosen
 * by the owning GameContext's pageIndex. Pages 5, 6 and any index not listed fall to default,
 * where only the map layer is cleared.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class TabSwitchCallback implements ActionCallback {

	final GameContext owner;

	TabSwitchCallback(GameContext gameContext) {
		owner = gameContext;
	}

	@Override
	public final boolean act(float delta, Actor actor) {
		LayerManager.clearLayer(Layer.map);
		switch (owner.pageIndex) {
		case 0:
			// Page 0 also removes the shared badge actor from the UI layer before returning to the
			// map.
			LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor);
			LayerManager.clearLayer(Layer.map);
			GameContext.returnToMap(owner);
			break;
		case 1:
			// A non-zero drawCount is passed on to applyDrawCount; zero shows the main panel
			// instead.
			if (GameContext.drawCount != 0) {
				GameContext.applyDrawCount(owner, GameContext.drawCount);
				break;
			}
			owner.showMainPanel();
			break;
		case 2:
			GameContext.refreshScreen(owner);
			break;
		case 3:
			// Page 3 passes backRequested straight through as the visibility flag for
			// setLayersVisible.
			if (GameContext.backRequested) {
				GameContext.setLayersVisible(owner, true);
				break;
			}
			GameContext.setLayersVisible(owner, false);
			break;
		case 4:
			GameContext.buildMenu(owner, true);
			break;
		case 7:
			// Page 7 builds the map panel before the shop, the reverse of the order used in
			// RoomEnterCallback and MapSwitchCallback2.
			owner.buildMapPanel();
			owner.buildShop();
			break;
		case 8:
			GameContext.showGiftPopup(owner, false);
			break;
		case 9:
			owner.buildPkScreen();
			break;
		case 10:
			owner.buildRoomSelectPanel();
			break;
		case 11:
			owner.buildRankScreen();
			break;
		default:
			break;
		}
		return true;
	}
}
