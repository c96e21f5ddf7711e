/*
 * Resolves a download request into the player's video description, suspending while it is fetched.
 */
package net.pellatix.popcorn.player.exoplayer.download.interactor

import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.player.Player

interface FetchDownloadVideoFromButterInteractor {
    suspend operator fun invoke(downloadRequest: DownloadRequest): Player.Video
}
