/*
 * Starts a download and returns its Starting state at once; a later failure arrives only through
 * the callback.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadRequest

interface StartNewDownloadInteractor {
    operator fun invoke(
        request: DownloadRequest,
        onDownloadFailedCallback: (Download.Failed) -> Unit,
    ): Download.Starting
}
