package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Spawns one effect at (304, 90) in the background group and completes on its first frame.
 */
final class ShowRankEffect
  implements ActionCallback
{
  final RankList rankList;
  private final EffectFactory effect;
  private final Group background;
  
  ShowRankEffect(RankList paramRankList, EffectFactory paramEffectFactory, Group paramGroup)
  {
    this.rankList = paramRankList;
    this.effect = paramEffectFactory;
    this.background = paramGroup;
  }
  
  @Override
  public final boolean act(float paramFloat, Actor paramActor)
  {
    this.effect.spawn(304.0F, 90.0F, this.background);
    return true;
  }
}
