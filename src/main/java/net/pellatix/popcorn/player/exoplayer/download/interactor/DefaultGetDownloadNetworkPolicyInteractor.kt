/*
 * Maps the current requirement flags of the ExoPlayer DownloadManager to the app's
 * DownloadNetworkPolicy.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import net.pellatix.popcorn.download.domain.DownloadNetworkPolicy

/**
 * Default [GetDownloadNetworkPolicyInteractor] implementation.
 */
class DefaultGetDownloadNetworkPolicyInteractor(
    private val downloadManager: DownloadManager,
): GetDownloadNetworkPolicyInteractor {
    override operator fun invoke(): DownloadNetworkPolicy {
        // The infix and binds tighter than ==, so this tests whether the NETWORK_UNMETERED bit is
        // set. Any other flags present do not affect the result.
        return if (downloadManager.requirements.requirements and Requirements.NETWORK_UNMETERED == Requirements.NETWORK_UNMETERED) {
            DownloadNetworkPolicy.UNMETERED_ONLY
        } else {
            DownloadNetworkPolicy.ALLOW_METERED_CONNECTIONS
        }
    }
}
