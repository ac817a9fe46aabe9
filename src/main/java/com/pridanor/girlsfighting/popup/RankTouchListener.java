/*
 * Touch listener that, on release, cuts short the rank display. It disables touches on the blocker
 * backdrop, stops every action on both labels and writes their final values directly. It then runs
 * delayAction half a second later. touchDown plays a click and returns true so that touchUp is
 * delivered.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.battle.DigitLabel;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class RankTouchListener
  extends InputListener
{
  final RankList rankList;
  private final ColorBackdrop blocker;
  private final DigitLabel dimUpScene;
  private final DigitLabel rankLabel;
  private final Action delayAction;
  
  RankTouchListener(RankList rankList, ColorBackdrop blocker, DigitLabel dimUpScene, DigitLabel rankLabel, Action delayAction)
  {
    this.rankList = rankList;
    this.blocker = blocker;
    this.dimUpScene = dimUpScene;
    this.rankLabel = rankLabel;
    this.delayAction = delayAction;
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
    // From here on the blocker receives no touches.
    this.blocker.setTouchable(Touchable.disabled);
    // Actions are cleared before setValue, so nothing still attached to either label can change
    // the values set below.
    this.dimUpScene.clearActions();
    this.rankLabel.clearActions();
    // rank is zero-based: pendingRank 10 and rank 2 show 7 here and 3 on rankLabel.
    this.dimUpScene.setValue(this.rankList.pendingRank - this.rankList.rank - 1);
    this.rankLabel.setValue(this.rankList.rank + 1);
    // delayAction is attached to dimUpScene and runs 0.5 s after the values are set.
    this.dimUpScene.addAction(Actions.delay(0.5F, this.delayAction));
  }
}
