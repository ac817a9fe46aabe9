/*
 * One-shot action callback that spawns its effect into the background group at 304,90.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class ShowRankEffect
  implements ActionCallback
{
  final RankList rankList;
  private final EffectFactory effect;
  private final Group background;
  
  ShowRankEffect(RankList rankList, EffectFactory effect, Group background)
  {
    this.rankList = rankList;
    this.effect = effect;
    this.background = background;
  }
  
  @Override
  public final boolean act(float delta, Actor actor)
  {
    this.effect.spawn(304.0F, 90.0F, this.background);
    // Returning true means the effect is spawned on a single act call only.
    return true;
  }
}
