/*
 * When GameContext.autoShowOn is set, it adds two actors to the group: a full-screen clickable
 * mask and a "xiaoshou" badge button placed over the given actor. Both report to the same listener
 * and take that actor's current visibility. When the flag is off, it does nothing.
 */
package com.pridanor.girlsfighting.sales;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.ButtonActor2;
import com.pridanor.girlsfighting.popup.GameContext;
import com.pridanor.girlsfighting.core.ActorGroup;

public final class SalesHintBuilder {

	public static void addSalesHint(ActorGroup c,ButtonListener listener,ButtonActor actor) {
		if(GameContext.autoShowOn){
			
			//全屏遮罩，点击时同样交给监听处理
			ButtonActor2 buttonMask = new ButtonActor2();
			// Covers the full 848x480 area, so a click anywhere goes to the listener. It is added
			// first, so it comes before the badge in child order.
			buttonMask.setBounds(0, 0, 848, 480);
			c.addActor(buttonMask);
			buttonMask.setClickHandler(listener);
			
			// The badge is placed at three quarters of the width and half of the height. An actor
			// at (100,200) sized 80x40 puts it at (160,220).
			ButtonActor saleActor = new ButtonActor(GameContext.altAtlas.findRegion("xiaoshou"),GameContext.altAtlas.findRegion("xiaoshou"),
			actor.getX()+3*actor.getWidth()/4,actor.getY()+1*actor.getHeight()/2,"yes",0);
			saleActor.setPressedScale(1.15f);
			saleActor.setVisible(actor.isVisible());
			saleActor.setListener(listener);
			buttonMask.setVisible(actor.isVisible());
			c.addActor(saleActor);	
		}
	}
}
