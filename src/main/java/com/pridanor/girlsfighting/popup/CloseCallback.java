/*
 * Action callback that clears the top layer and then asks the screen to show its main panel, so
 * the main panel is requested only after the popup layer is emptied.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class CloseCallback implements ActionCallback
{
	final GameContext screen;
	
	CloseCallback(final GameContext screen)
	{
		super();
		this.screen = screen;
	}
	
	@Override
	public final boolean act(final float delta, final Actor actor)
	{
		LayerManager.clearLayer(Layer.top);
		this.screen.showMainPanel();
		return true;
	}
	
}
