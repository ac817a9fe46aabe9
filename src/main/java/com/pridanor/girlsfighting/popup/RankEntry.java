/*
 * Plain data holder for a list row: a name, an avatar path and a score, all kept as strings with
 * one getter and one setter each.
 */
package com.pridanor.girlsfighting.popup;

/**
 * One row of the top list. All values are null until set.
 */
final class RankEntry
{
  private String name;
  private String avatarPath;
  private String score;
  
  public final String getAvatarPath()
  {
    return this.avatarPath;
  }
  
  public final void setAvatarPath(String avatarPath)
  {
    this.avatarPath = avatarPath;
  }
  
  public final String getRankName()
  {
    return this.name;
  }
  
  public final void setRankName(String name)
  {
    this.name = name;
  }
  
  public final String getScore()
  {
    return this.score;
  }
  
  /**
   * The argument, named place, is stored as score and read back by getScore.
   */
  public final void setScore(String place)
  {
    this.score = place;
  }
}
