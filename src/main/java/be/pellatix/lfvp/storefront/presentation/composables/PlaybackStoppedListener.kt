/*
 * Maps a stopped video to its playable id and tells the trailer view model to stop its trailer
 * when that id is missing or equals requestedTrailerId.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel

internal class PlaybackStoppedListener(val trailerController: StorefrontTrailerViewModel) {

    fun onPlaybackStopped(video: LfvpVideo?) {
        // Online videos are identified by playable.id and offline ones by assetId, so both kinds
        // can be compared against the requested trailer.
        val playableId = when (video) {
            is LfvpVideo.Online -> {
                video.playable.id
            }

            is LfvpVideo.Offline -> {
                video.assetId
            }

            null -> null
        }

        // Only stop when the stopped video is unknown or is the requested trailer
        trailerController.apply {
            if (playableId == null || requestedTrailerId == playableId) {
                stopTrailer()
            }
        }
    }
}
