/*
 * Button listener that closes the rank list. Pressing only plays a click sound. Releasing
 * schedules an OpenRankAction on the list's rowGroup, either at once or, when slideOut is set,
 * after the rows slide away.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ExitClickListener
  extends ButtonListener
{
  final RankList rankList;
  private final boolean slideOut;
  
  ExitClickListener(RankList rankList, boolean slideOut)
  {
    this.rankList = rankList;
    this.slideOut = slideOut;
  }
  
  @Override
  public final void onRelease(InputEvent event)
  {
    // The wrapped OpenRankAction gets this listener, and through its rankList field it reaches the
    // list it unloads and finishes.
    Action localAction = ActionFactory.create(new OpenRankAction(this));
    // With slideOut, rowGroup moves 500 px down over 0.2 s before the close task runs;
    // otherwise it runs at once.
    if (this.slideOut)
    {
      this.rankList.rowGroup.addAction(Actions.sequence(Actions.moveBy(0.0F, -500.0F, 0.2F), localAction));
      return;
    }
    this.rankList.rowGroup.addAction(localAction);
  }
  
  @Override
  public final boolean onPress()
  {
    // Nothing but the sound happens on press, so the popup stays open until the button is
    // released.
    SoundPlayer.play("u_btn_click.ogg");
    return false;
  }
}
