/*
 * Final step of the slide-out started by SlideOutConfirmListener. It removes the backdrop and the
 * group from the top layer. When hideOnFinish is false, it asks the owning screen for tip dialog
 * 0.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.Logger;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class SlideOutConfirmCallback implements ActionCallback
{
	final SlideOutConfirmListener parent;
	
	private final ColorBackdrop dialog_;
	private final Group group_;
	private final boolean hideOnFinish_;
	
	SlideOutConfirmCallback(final SlideOutConfirmListener parent, final ColorBackdrop dialog, final Group group, final boolean hideOnFinish)
	{
		super();
		this.parent = parent;
		this.dialog_ = dialog;
		this.group_ = group;
		this.hideOnFinish_ = hideOnFinish;
	}
	
	@Override
	public final boolean act(final float delta10, final Actor actor)
	{
		if (DebugFlags.debugTrace)
		{
			final Logger callback = GameMain.sdkCallback;
		}
		
		// Both actors go before any new dialog is requested, so the confirm popup is cleared
		// first.
		LayerManager.removeFromLayer(Layer.top, this.dialog_);
		LayerManager.removeFromLayer(Layer.top, this.group_);
		
		// The screen comes from the listener; with hideOnFinish true nothing follows the removal.
		if (!this.hideOnFinish_) parent.screen.showTipDialog(0);
		
		return true;
	}
	
}
