/*
 * Button listener for confirming a gift-pack purchase. Pressing plays the click sound and consumes
 * the press. Releasing logs an SDK event when logging is on. If the screen is built, it then
 * removes the screen's backdrop from the most layer. Last, it starts a purchase whose id depends
 * on the static map type.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class BuyGiftPackListener extends ButtonListener
{
	final GameContext screen;
	
	
	BuyGiftPackListener(final GameContext screen)
	{
		super();
		this.screen = screen;
	}
	
	
	@Override
	public final boolean onPress()
	{
		SoundPlayer.play("u_buttom.ogg");
		return true;
	}
	
	@Override
	public final void onRelease(final InputEvent event)
	{
		if (DebugFlags.sdkLogging) GameMain.sdkCallback.recordEvent("3礼包_虎牙妹妹_确定购买");
		
		if (this.screen.isBuilt) LayerManager.removeFromLayer(Layer.most, this.screen.backdrop);
		
		// Map types 1 and 2 start purchase 7. Any other value, including 0, starts purchase 11.
		if ((GameContext.mapType != 1) && (GameContext.mapType != 2))
		{
			ShopPurchase.startPurchase(11);
		}
		else
		{
			ShopPurchase.startPurchase(7);
		}
	}
}
