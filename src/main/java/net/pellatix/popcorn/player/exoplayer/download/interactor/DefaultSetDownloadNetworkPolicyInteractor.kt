/*
 * Maps the app's download network policy onto ExoPlayer download manager requirements, replacing
 * whatever requirements were set on the manager before.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements

import net.pellatix.popcorn.download.domain.DownloadNetworkPolicy

internal class DefaultSetDownloadNetworkPolicyInteractor(
    private val downloadManager: DownloadManager,
) : SetDownloadNetworkPolicyInteractor {

    override operator fun invoke(downloadNetworkPolicy: DownloadNetworkPolicy) {
        downloadManager.requirements = Requirements(
            when (downloadNetworkPolicy) {
                DownloadNetworkPolicy.ALLOW_METERED_CONNECTIONS -> Requirements.NETWORK
                // Both flags are combined, so downloads need a network that is also unmetered;
                // ALLOW_METERED_CONNECTIONS only asks for any network.
                DownloadNetworkPolicy.UNMETERED_ONLY -> Requirements.NETWORK or Requirements.NETWORK_UNMETERED
            }
        )
    }
}
