package be.pellatix.lfvp.videoplayer.interactor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

/**
 * Outcome of a close click: leave the player or only hide its controls.
 */
public enum OnCloseClickedInteractor$Result {
   CLOSE_PLAYER,
   HIDE_CONTROLS;

   private static final EnumEntries $ENTRIES;

   static {
      $ENTRIES = new EnumEntriesList(values());
   }
}
