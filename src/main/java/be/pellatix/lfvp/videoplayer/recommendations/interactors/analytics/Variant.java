/*
 * Defines two variants, WATCH_NOW and MORE_INFO, and keeps them in ENTRIES as a Kotlin EnumEntries
 * list.
 */
package be.pellatix.lfvp.videoplayer.recommendations.interactors.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Variant  {
  WATCH_NOW,
  MORE_INFO;

  private static final EnumEntries<Variant> ENTRIES = EnumEntriesKt.enumEntries(values());
}
