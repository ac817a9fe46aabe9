/*
 * Gives press feedback for a ButtonActor2. On press it shrinks the button slightly and calls
 * onPress. When animated is set, it also runs a sequence that disables touch and enables it again
 * 0.6 seconds later. On release it calls onRelease and restores scale 1.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * 按钮 触摸 监听器
 * 按钮点击
 */
final class ButtonTouchListener extends InputListener
{
  final ButtonActor2 button;

  ButtonTouchListener(ButtonActor2 button)
  {
    this.button = button;
  }

  /**
   * 按下按钮
   */
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
  {
	boolean bRet = false;
	
	do
	{
		// Only pointer 0 is handled. Returning false leaves other touches unclaimed, so scene2d
		// sends no touchUp for them.
		if(event.getPointer() != 0)
		{
			bRet = false;
			break;
		}
		
		if(this.button.clickHandler != null)
		{
			this.button.clickHandler.onPress();
		}
		
	    // Scale 0.99 marks the pressed state until touchUp sets it back to 1.
	    this.button.setScale(0.99f);
	    
	    if(this.button.animated)
	    {
	    	// The disable step runs at once and the enable step runs after the delay, so repeated
	    	// taps within 0.6 seconds are ignored.
	    	SequenceAction action = Actions.sequence(
                ActionFactory.create(new DisableTouchCallback(this)),
                Actions.delay(0.6f),
                ActionFactory.create(new EnableTouchCallback(this)));
            this.button.addAction(action);
	    }
	    
	    bRet = true;
	}while(false);
	
	return bRet;
  }

  /**
   * 恢复按钮
   */
  public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
  {
    // The same pointer filter as touchDown keeps release handling paired with the press.
    if (event.getPointer() != 0)
    {
      return;
    }

    if (this.button.clickHandler != null)
    {
      this.button.clickHandler.onRelease(event);
    }
    
    this.button.setScale(1);
  }
}
