package be.pellatix.lfvp.playable

import arrow.core.Either

/** A source of playables, such as PlayableService::fetchPlayable. */
fun interface PlayableDataSource {
    suspend fun fetchPlayable(assetId: String): Either<Any, Playable>
}

interface PlayableRepository {
    suspend fun getPlayable(assetId: String): Either<Any, Playable>
}

fun defaultPlayableRepository(dataSource: PlayableDataSource): PlayableRepository = object : PlayableRepository {
    override suspend fun getPlayable(assetId: String): Either<Any, Playable> = dataSource.fetchPlayable(assetId)
}

/** Fetches the playable of an asset for the player and the cast sender. */
fun interface FetchPlayableInteractor {
    suspend operator fun invoke(assetId: String): Either<Any, Playable>
}

fun fetchPlayableInteractor(playableRepository: PlayableRepository): FetchPlayableInteractor =
    FetchPlayableInteractor { playableRepository.getPlayable(it) }
