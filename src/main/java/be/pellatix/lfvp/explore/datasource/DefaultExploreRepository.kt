package be.pellatix.lfvp.explore.datasource

import arrow.core.Either
import be.pellatix.lfvp.explore.domain.model.ExplorePage
import garnolin.lfvp.api.LfvpError

/**
 * The explore page from the network, with the last one fetched kept for the clicks on it.
 */
class DefaultExploreRepository(private val networkDataSource: ExploreNetworkDataSource) {

    var cachedPage: ExplorePage? = null
        private set

    suspend fun fetchExploreContents(refresh: Boolean): Either<LfvpError, ExplorePage> =
        networkDataSource.fetchExploreContents(refresh).onRight { page ->
            cachedPage = page
        }
}
