package be.pellatix.lfvp.features.videoplayer

import garnolin.lfvp.api.LfvpError
import timber.log.Timber

/**
 * A failed update is only logged as a warning and never rethrown; success needs no handling.
 */
suspend fun DefaultVideoPlayerViewCallbacks.updatePlayerPosition(assetId: String, position: Int, duration: Int, marker: String?) {
    stack
        .updatePlayerPosition(assetId, position, duration, marker)
        .onLeft { error: LfvpError ->
            Timber.w(
                Exception(
                    stackTraceElement()?.let { "${it.fileName}:${it.lineNumber} - $error" }
                        ?: "$error - ${System.currentTimeMillis()}"
                )
            )
        }
}
