/*
 * Action callback that re-lays out items next to labels whose text width may change. On each frame
 * the lose-point icon follows the end of losePoint's text, and the next-point title and number are
 * re-placed as a pair.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.DigitLabel;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ScoreSlideAction
  implements ActionCallback
{
  final RankList rankList;
  private final ImageActor losePointIcon;
  private final DigitLabel losePoint;
  private final ImageActor anchorImage;
  private final ImageActor nextPointTitle;
  private final DigitLabel nextPoint;
  float elapsed = 0.0F;
  
  ScoreSlideAction(RankList rankList, ImageActor losePointIcon, DigitLabel losePoint, ImageActor anchorImage, ImageActor nextPointTitle, DigitLabel nextPoint)
  {
    this.rankList = rankList;
    this.losePointIcon = losePointIcon;
    this.losePoint = losePoint;
    this.anchorImage = anchorImage;
    this.nextPointTitle = nextPointTitle;
    this.nextPoint = nextPoint;
  }
  
  @Override
  public final boolean act(float delta, Actor actor)
  {
    this.elapsed += delta;
    // The icon's x is 30 px left of the label's text end, and its y is 14 px below anchorImage.
    this.losePointIcon.setPosition(this.losePoint.getX() + this.losePoint.getTextWidth() - 30.0F, this.anchorImage.getY() - 14.0F);
    // Title plus number are centred on 424 and then shifted 160 px left: title width 100 and text
    // width 60 give 424 − 80 − 160 = 184.
    this.nextPointTitle.setX((424.0F - (this.nextPointTitle.getWidth() + this.nextPoint.getTextWidth()) / 2.0F) - 160.0F);
    this.nextPoint.setX(this.nextPointTitle.getX() + this.nextPointTitle.getWidth());
    // The action keeps running until elapsed passes 2.1 s.
    return this.elapsed > 2.1F;
  }
}
