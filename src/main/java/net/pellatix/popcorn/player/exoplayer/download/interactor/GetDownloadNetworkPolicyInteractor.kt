/*
 * Reads the network policy that downloads currently follow, without suspending.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.domain.DownloadNetworkPolicy

interface GetDownloadNetworkPolicyInteractor {
    operator fun invoke(): DownloadNetworkPolicy
}
