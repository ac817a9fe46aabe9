/*
 * Ends a yes/no confirm dialog after its shrink animation. The name of the touched actor decides
 * whether a purchase starts with the stored index or the dialog is simply dismissed.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ConfirmCallback implements ActionCallback
{
	final ItemTouchListener parent;
	
	private final Actor target_;
	private final int index_;
	
	ConfirmCallback(final ItemTouchListener parent, final Actor target, final int index)
	{
		super();
		this.parent = parent;
		this.target_ = target;
		this.index_ = index;
	}
	
	@Override
	public final boolean act(final float delta, final Actor actor)
	{
		// Only an actor named exactly "yes" buys; every other name cancels, and a null name would
		// throw a NullPointerException at this call.
		if (this.target_.getName().equals("yes"))
		{
			// The purchase starts before the layer is cleared; both branches clear the top layer
			// and differ only in the sound and the purchase call.
			ShopPurchase.startPurchase(this.index_);
			SoundPlayer.play("u_btn_click.ogg");
			LayerManager.clearLayer(Layer.top);
		}
		else
		{
			SoundPlayer.play("u_cancel.ogg");
			LayerManager.clearLayer(Layer.top);
		}
		return true;
	}
}
