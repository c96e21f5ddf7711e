package be.pellatix.lfvp.videoplayer.interactor

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.videoplayer.domain.PlayerAction.ClosePlayer

/**
 * Hands the video playing locally over to a cast device.
 */
interface CastAssetInteractor {
    suspend fun castLocalAsset(currentVideo: LfvpVideo, currentPosition: Double, itemTitle: String?): ClosePlayer?
}
