/*
 * Button listener with no release behaviour; onPress returns false and plays no sound, and it only
 * keeps a reference to the owning screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class CancelButtonListener extends ButtonListener
{
	final GameContext screen;
	
	
	CancelButtonListener(final GameContext screen)
	{
		super();
		this.screen = screen;
	}
	
	
	@Override
	public final boolean onPress()
	{
		return false;
	}
	
	@Override
	public final void onRelease(final InputEvent event)
	{
		// this block is intentionally left empty
	}
	
}
