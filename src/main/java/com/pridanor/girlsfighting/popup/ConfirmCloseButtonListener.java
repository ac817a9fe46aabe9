/*
 * Button listener that opens the shop through the static GameContext.showShop when released;
 * onPress returns false and the kept screen reference is not read.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ConfirmCloseButtonListener extends ButtonListener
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
	
	ConfirmCloseButtonListener(GameContext screen)
	{
		super();
		this.screen = screen;
	}
	
}
