/*
 * One-shot action callback for the rank popup's closing celebration. It restores full volume,
 * plays a sound and strips the backdrop's listeners. It then spawns four effects into container
 * and schedules finishAction and the container's own removal.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class RankFinishAction
  implements ActionCallback
{
  final RankList rankList;
  private final ColorBackdrop stage;
  private final EffectFactory effectOne;
  private final Group container;
  private final EffectFactory effectTwo;
  private final EffectFactory effectThree;
  private final Action finishAction;
  
  RankFinishAction(RankList rankList, ColorBackdrop stage, EffectFactory effectOne, Group container, EffectFactory effectTwo, EffectFactory effectThree, Action finishAction)
  {
    this.rankList = rankList;
    this.stage = stage;
    this.effectOne = effectOne;
    this.container = container;
    this.effectTwo = effectTwo;
    this.effectThree = effectThree;
    this.finishAction = finishAction;
  }
  
  @Override
  public final boolean act(float delta, Actor actor)
  {
    // ScoreCountAction sets the volume to 0.2 on each counting frame; this puts it back to 1.0
    // before cool.ogg plays.
    SoundPlayer.setVolume(1.0F);
    SoundPlayer.play("cool.ogg");
    // After this, touches on the backdrop reach no listener it had before.
    this.stage.clearListeners();
    // effectOne and effectTwo both spawn at 424,220. effectThree spawns twice, at 224,270 and
    // 624,170, which is 200 px to each side of 424.
    this.effectOne.spawn(424.0F, 220.0F, this.container);
    this.effectTwo.spawn(424.0F, 220.0F, this.container);
    this.effectThree.spawn(224.0F, 270.0F, this.container);
    this.effectThree.spawn(624.0F, 170.0F, this.container);
    // finishAction runs 1 s after this call, and the container removes itself 0.5 s after that,
    // 1.5 s in total.
    this.container.addAction(Actions.sequence(Actions.delay(1.0F, this.finishAction), Actions.delay(0.5F, Actions.removeActor())));
    return true;
  }
}
