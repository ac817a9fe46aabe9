/*
 * Button listener that, when released, asks the owning screen to show tip dialog 0; onPress
 * returns false, so no press sound or state is involved.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class HideButtonListener extends ButtonListener
{
	final GameContext screen;
	
	@Override
	public final boolean onPress()
	{
		return false;
	}
	
	
	@Override
	public final void onRelease(InputEvent event) {
		this.screen.showTipDialog(0);
	}
	
	HideButtonListener(GameContext screen)
	{
		super();
		this.screen = screen;
	}
	
}
