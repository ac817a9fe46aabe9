package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Sets leftSide and rebuilds the list; mirror of RankModeOffListener.
 */
final class RankModeOnListener
  extends InputListener
{
  final RankList rankList;
  private final boolean local;
  
  RankModeOnListener(RankList paramRankList, boolean paramBoolean)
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
    // Static flag set before clearing and rebuilding.
    RankList.leftSide = true;
    this.rankList.rowGroup.clear();
    this.rankList.showPanel(this.local);
  }
}
