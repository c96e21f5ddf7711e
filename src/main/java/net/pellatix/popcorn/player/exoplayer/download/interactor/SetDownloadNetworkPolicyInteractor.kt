/*
 * Applies a new download network policy; the call neither suspends nor returns anything.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.domain.DownloadNetworkPolicy

internal interface SetDownloadNetworkPolicyInteractor {
    operator fun invoke(downloadNetworkPolicy: DownloadNetworkPolicy)
}
