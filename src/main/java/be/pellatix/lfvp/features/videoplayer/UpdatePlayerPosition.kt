/*
 * Stores an asset's playback position, duration and optional marker through userDataRepository,
 * and reports only failures.
 */
package be.pellatix.lfvp.features.videoplayer

import be.pellatix.lfvp.common.stackTraceElement
import timber.log.Timber

internal suspend fun DefaultVideoPlayerViewCallbacks.updatePlayerPosition(assetId: String, position: Int, duration: Int, marker: String?) {
    userDataRepository
        .updatePlayerPosition(assetId, position, duration, marker)
        .onLeft { error ->
            Timber.w(
                Exception(
                    stackTraceElement()?.let { "${it.fileName}:${it.lineNumber} - $error" }
                        ?: "$error - ${System.currentTimeMillis()}"
                )
            )
        }
}
