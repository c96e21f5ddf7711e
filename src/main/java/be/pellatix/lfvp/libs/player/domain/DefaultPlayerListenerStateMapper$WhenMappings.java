/*
 * Builds a table at class load that maps each BufferingState ordinal to a branch number:
 * InitialLoad gives 1, PlaybackStall gives 2, and any other constant stays 0.
 */
package be.pellatix.lfvp.libs.player.domain;

import be.pellatix.lfvp.libs.player.Player$State$BufferingState;

// Maps buffering state ordinals to the branches of a when-expression.
public abstract class DefaultPlayerListenerStateMapper$WhenMappings {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[Player$State$BufferingState.values().length];
      // NoSuchFieldError is caught so that a constant missing at run time leaves its slot at 0 and
      // class loading still succeeds.
      try {
         mapping[Player$State$BufferingState.InitialLoad.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         mapping[Player$State$BufferingState.PlaybackStall.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
