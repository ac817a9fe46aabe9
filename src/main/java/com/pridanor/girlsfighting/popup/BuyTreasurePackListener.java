/*
 * Releasing removes the screen's backdrop from the top layer when the screen is built, then starts
 * purchase 8 for map types 1 or 2 and purchase 12 otherwise. The press is consumed with no sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class BuyTreasurePackListener extends ButtonListener
{
	final GameContext screen;
	
	
	BuyTreasurePackListener(final GameContext screen)
	{
		super();
		this.screen = screen;
	}
	
	
	@Override
	public final boolean onPress()
	{
		return true;
	}
	
	@Override
	public final void onRelease(final InputEvent event)
	{
		// Guarded by isBuilt, so the backdrop is only removed once the screen reports itself
		// built.
		if (this.screen.isBuilt) LayerManager.removeFromLayer(Layer.top, this.screen.backdrop);
		
		if ((GameContext.mapType != 1) && (GameContext.mapType != 2))
		{
			ShopPurchase.startPurchase(12);
		}
		else
		{
			ShopPurchase.startPurchase(8);
		}
		
		// The event is recorded after the purchase has been started, not before as in the
		// gift-pack buy button.
		if (DebugFlags.sdkLogging) GameMain.sdkCallback.recordEvent("2\u793c\u5305_\u701a\u5821\u5b9d_\u786e\u5b9a\u8d2d\u4e70");
	}
}
