/*
 * Final step of the slide-out started by SlideOutCancelListener. It removes the backdrop and
 * content group from the top layer. It then asks the screen for tip dialog 0 unless hideOnFinish
 * is true.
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

final class SlideOutCancelCallback implements ActionCallback
{
	final SlideOutCancelListener parent;
	
	private final ColorBackdrop dialog_;
	private final Group group_;
	private final boolean hideOnFinish_;
	
	SlideOutCancelCallback(final SlideOutCancelListener parent, final ColorBackdrop dialog, final Group group, final boolean hideOnFinish)
	{
		super();
		this.parent = parent;
		this.dialog_ = dialog;
		this.group_ = group;
		this.hideOnFinish_ = hideOnFinish;
	}
	
	@Override
	public final boolean act(float delta10, Actor actor)
	{
		if (DebugFlags.debugTrace)
		{
			final Logger callback = GameMain.sdkCallback;
		}
		
		// The backdrop and group are removed in the same frame, so neither is left on screen
		// without the other.
		LayerManager.removeFromLayer(Layer.top, this.dialog_);
		LayerManager.removeFromLayer(Layer.top, this.group_);
		
		// With hideOnFinish false the cancel leads straight into tip dialog 0; with true the popup
		// just closes.
		if (!this.hideOnFinish_) parent.screen.showTipDialog(0);
		
		return true;
	}
	
}
