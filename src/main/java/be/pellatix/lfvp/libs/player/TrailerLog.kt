package be.pellatix.lfvp.libs.player

import timber.log.Timber

/** Logs a step of a trailer's playback under one tag. */
internal fun trailerLog(message: String) {
    Timber.tag("Trailer").d(message)
}
