package be.pellatix.lfvp.details.network

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.domain.Season
import be.pellatix.lfvp.details.network.mapper.DetailsResponseToDetailsMapper
import garnolin.lfvp.api.LfvpError

/**
 * Fetches the details and maps them to the domain; a failed call is returned as a Left Remote
 * error, a response that can't be mapped as the mapper's Left.
 */
class DetailsRepository(
    private val mapper: DetailsResponseToDetailsMapper,
    private val api: DetailsApi,
) {
    suspend fun getDetailsFromNetwork(platform: String, assetId: String, seasonIndex: Int?): Either<DetailError, Details> =
        Either.catch { api.getDetails(platform, assetId, seasonIndex) }
            .mapLeft { DetailError.Remote(LfvpError.Generic(it.message)) }
            .flatMap { mapper.map(it) }

    /** A season comes with the details that select it; details without a season give Unknown. */
    suspend fun getProgramSeason(platform: String, programId: String, seasonIndex: Int): Either<DetailError, Season> =
        getDetailsFromNetwork(platform, programId, seasonIndex).flatMap { it.selectedSeason?.right() ?: DetailError.Unknown.left() }
}
