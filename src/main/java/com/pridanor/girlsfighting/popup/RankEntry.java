package com.pridanor.girlsfighting.popup;

/**
 * Getter names differ from field names: getAvatarPath reads scorecard, getScore reads place. All
 * are null until set.
 */
final class RankEntry
{
  private String name;
  private String scorecard;
  private String place;
  
  public final String getAvatarPath()
  {
    return this.scorecard;
  }
  
  public final void setAvatarPath(String paramString)
  {
    this.scorecard = paramString;
  }
  
  public final String getRankName()
  {
    return this.name;
  }
  
  public final void setRankName(String paramString)
  {
    this.name = paramString;
  }
  
  public final String getScore()
  {
    return this.place;
  }
  
  public final void setScore(String paramString)
  {
    this.place = paramString;
  }
}
