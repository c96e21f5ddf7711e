package be.pellatix.lfvp.live.interactor;

import androidx.tracing.Trace;

import kotlin.enums.EnumEntries;

/**
 * Outcome of a back or close click: navigate up, hide the player controls, or leave fullscreen.
 */
public enum HandleBackOrCloseClickedInteractor$Result {
    NavigateUp,
    HideControls,
    ExitFullscreen;

    private static final EnumEntries $ENTRIES = Trace.enumEntries(values());
}
