/*
 * Suspending check of whether an asset id can play offline, shaped like Player.canPlayOffline.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

interface CanPlayOfflineInteractor {
    suspend operator fun invoke(assetId: String): Boolean
}
