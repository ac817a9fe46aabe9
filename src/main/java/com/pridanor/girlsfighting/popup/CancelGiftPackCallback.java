/*
 * Action callback run when the gift-pack panel has finished sliding out. It takes the screen's
 * backdrop off the most layer, and cancels endless mode on the screen if it is active.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class CancelGiftPackCallback implements ActionCallback
{
	final CancelGiftPackListener parent;
	
	CancelGiftPackCallback(final CancelGiftPackListener parent)
	{
		super();
		this.parent = parent;
	}
	
	@Override
	public final boolean act(final float delta, final Actor actor)
	{
		// Reaches the screen through the listener that built this callback, so the listener must
		// keep its screen field.
		LayerManager.removeFromLayer(Layer.most, this.parent.screen.backdrop);
		if (GameContext.endlessActive) this.parent.screen.cancelEndless();
		return true;
	}
	
}
