package be.pellatix.lfvp.libs.videoplayerview.api

import arrow.core.Either
import be.pellatix.lfvp.libs.videoplayerview.domain.Playable

/** Fetches what the player view needs to play an asset online. */
interface VideoPlayerFetchPlayableInteractor {
    suspend fun fetchPlayableFromAsset(assetId: String): Either<Any, Playable>
}
