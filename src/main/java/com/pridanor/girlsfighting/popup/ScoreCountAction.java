/*
 * Per-frame action callback that moves a DigitLabel's value linearly toward the target, using the
 * fixed 2 s duration set in the constructor. While counting it plays a sound and sets the volume
 * to 0.2 on every frame.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.battle.DigitLabel;
import com.badlogic.gdx.scenes.scene2d.Actor;

// Counts the label from startValue up to targetValue over duration seconds.
final class ScoreCountAction
  implements ActionCallback
{
  float elapsed;
  final RankList rankList;
  private final int targetValue;
  private final int startValue;
  private final float duration;
  private final DigitLabel label;
  int delta;
  
  ScoreCountAction(RankList rankList, int targetValue, int startValue, DigitLabel label)
  {
    this.rankList = rankList;
    this.targetValue = targetValue;
    this.startValue = startValue;
    this.duration = 2.0F;
    this.label = label;
    // delta can be negative, and then the label counts down.
    this.delta = targetValue - startValue;
  }
  
  @Override
  public final boolean act(float seconds, Actor actor)
  {
    this.elapsed += seconds;
    // Once elapsed reaches 2 s, the exact target is written and true ends the action, so the int
    // truncation can't leave the label short.
    if (this.elapsed >= this.duration)
    {
      this.label.setValue(this.targetValue);
      return true;
    }
    // Start 100, target 300 and elapsed 0.5 s give 100 + 200 × 0.5 / 2 = 150.
    int i = (int)(this.startValue + this.delta * this.elapsed / this.duration);
    this.label.setValue(i);
    SoundPlayer.play("rankup.ogg");
    SoundPlayer.setVolume(0.2F);
    return false;
  }
}
