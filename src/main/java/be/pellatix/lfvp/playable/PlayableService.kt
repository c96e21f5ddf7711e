/*
 * Fetches an asset's playback data from the API and converts the PlayableResponse into a Playable.
 * logError sees the raw result before mapping. Fields are copied across, with detailId and
 * detailTitle becoming programId and programTitle, and any next item becomes a NextPlayable.
 */
package be.pellatix.lfvp.playable

import arrow.core.Either
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.features.video.NextPlayableResponse
import garnolin.lfvp.api.features.video.PlayableResponse
import garnolin.lfvp.api.logError

/** Loads what the player needs to start an asset: its titles, token and resume position. */
class PlayableService(private val api: LfvpApiImpl) {

    /**
     * Only a Right is mapped. Its value is cast to PlayableResponse, and a value of any other type
     * throws ClassCastException instead of becoming a Left.
     */
    suspend fun fetchPlayable(assetId: String): Either<Any, Playable> =
        api.getPlayableData(assetId).logError().map { (it as PlayableResponse).toPlayable() }

    private fun PlayableResponse.toPlayable() = Playable(
        id = id,
        title = title,
        subtitle = subtitle,
        posterImageUrl = posterImageUrl,
        playerPositionSeconds = playerPositionSeconds,
        nextPlayable = nextPlayable?.toNextPlayable(),
        playerToken = playerToken,
        programId = detailId,
        programTitle = detailTitle,
        savePlayerPosition = savePlayerPosition,
    )

    /**
     * The arguments are positional, so their order must match NextPlayable's constructor: id,
     * title, subtitle, imageUrl.
     */
    private fun NextPlayableResponse.toNextPlayable() = Playable.NextPlayable(id, title, subtitle, imageUrl)
}
