package be.pellatix.lfvp.detail.network

import arrow.core.Either
import arrow.core.flatMap
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.DetailError
import garnolin.lfvp.api.LfvpApiImpl

/**
 * Fetches a detail (with the episodes of the given season, or of the season the server picks) and
 * maps it to the domain.
 */
class DetailRepository(
    private val api: LfvpApiImpl,
    private val mapper: DetailMapper,
) {
    suspend fun fetchDetail(assetId: String, seasonIndex: Int?): Either<DetailError, Detail> =
        api.getDetail3Data(assetId, seasonIndex)
            .mapLeft { DetailError.Lfvp(it) }
            .flatMap { mapper.map(it) }
}
