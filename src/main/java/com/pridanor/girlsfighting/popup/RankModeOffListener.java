package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Clears leftSide and rebuilds the list in place.
 */
final class RankModeOffListener
  extends InputListener
{
  final RankList rankList;
  private final boolean local;
  
  RankModeOffListener(RankList paramRankList, boolean paramBoolean)
  {
    this.rankList = paramRankList;
    this.local = paramBoolean;
  }
  
  @Override
  public final boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2)
  {
    // True so the matching touchUp is delivered.
    SoundPlayer.play("u_btn_click.ogg");
    return true;
  }
  
  @Override
  public final void touchUp(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2)
  {
    // Static flag shared by every RankList; set before the rebuild; RankModeOnListener sets it
    // true.
    RankList.leftSide = false;
    this.rankList.rowGroup.clear();
    this.rankList.showPanel(this.local);
  }
}
