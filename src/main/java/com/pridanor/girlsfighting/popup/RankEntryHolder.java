/*
 * A single static RankEntry array shared by all code that uses this class; it stays null until
 * something assigns it.
 */
package com.pridanor.girlsfighting.popup;

public final class RankEntryHolder
{
  public static RankEntry[] entries;
}
