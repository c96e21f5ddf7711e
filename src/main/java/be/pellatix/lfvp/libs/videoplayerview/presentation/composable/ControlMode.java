/*
 * Three control modes, NONE, NORMAL and COMPACT, with an entries list built from values().
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

public enum ControlMode {
   NONE,
   NORMAL,
   COMPACT;

   private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
}
