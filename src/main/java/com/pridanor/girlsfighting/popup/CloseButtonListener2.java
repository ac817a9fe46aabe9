/*
 * Button listener that opens the shop through GameContext's static showShop on release; onPress
 * returns false and the stored screen is not read by either handler.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class CloseButtonListener2 extends ButtonListener
{
	final GameContext screen;
	
	@Override
	public final boolean onPress()
	{
		return false;
	}
	
	
	@Override
	public final void onRelease(InputEvent event) {
		GameContext.showShop();
	}
	
	CloseButtonListener2(GameContext screen)
	{
		super();
		this.screen = screen;
	}
	
}
