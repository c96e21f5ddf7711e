/*
 * Adapts the app's FetchPlayableInteractor to the video player library's
 * VideoPlayerFetchPlayableInteractor. Each fetch by asset id runs inside Arrow's either block, so
 * a failure from the wrapped interactor is returned unchanged as the Left. A success is mapped
 * field by field into the player's Playable.
 */
package be.pellatix.lfvp.features.videoplayer

import arrow.core.raise.either

import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerFetchPlayableInteractor
import be.pellatix.lfvp.libs.videoplayerview.domain.Playable
import be.pellatix.lfvp.playable.FetchPlayableInteractor

fun defaultVideoPlayerFetchPlayableInteractor(
    fetchPlayableInteractor: FetchPlayableInteractor,
): VideoPlayerFetchPlayableInteractor = object : VideoPlayerFetchPlayableInteractor {
    // Maps the fetched playable onto the video player's own domain model.
    override suspend fun fetchPlayableFromAsset(assetId: String) = either {
        // bind() unwraps a Right; on a Left the either block stops here and no Playable is built.
        fetchPlayableInteractor(assetId).bind().let {
            // programTitle and programId become detailTitle and detailId, and a null nextPlayable
            // stays null.
            Playable(
                id = it.id,
                title = it.title,
                subtitle = it.subtitle,
                playerToken = it.playerToken,
                playerPositionSeconds = it.playerPositionSeconds,
                nextPlayable = it.nextPlayable?.let { nextPlayable ->
                    Playable.NextPlayable(
                        id = nextPlayable.id,
                        title = nextPlayable.title,
                        subtitle = nextPlayable.subtitle,
                        imageUrl = nextPlayable.imageUrl,
                        fullTitle = nextPlayable.fullTitle,
                    )
                },
                posterImageUrl = it.posterImageUrl,
                detailTitle = it.programTitle,
                detailId = it.programId,
                savePlayerPosition = it.savePlayerPosition,
            )
        }
    }
}
