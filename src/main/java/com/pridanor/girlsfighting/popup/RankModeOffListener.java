/*
 * Touch listener for the rank list's mode switch. touchDown plays a click and returns true so that
 * touchUp is delivered. touchUp sets the static RankList.leftSide to false, empties rowGroup and
 * rebuilds the rows through showPanel with the stored local flag.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class RankModeOffListener
  extends InputListener
{
  final RankList rankList;
  private final boolean local;
  
  RankModeOffListener(RankList rankList, boolean local)
  {
    this.rankList = rankList;
    this.local = local;
  }
  
  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
  {
    SoundPlayer.play("u_btn_click.ogg");
    return true;
  }
  
  @Override
  public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
  {
    RankList.leftSide = false;
    this.rankList.rowGroup.clear();
    this.rankList.showPanel(this.local);
  }
}
