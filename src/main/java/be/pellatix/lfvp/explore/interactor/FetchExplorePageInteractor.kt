/*
 * Loads the explore page through the repository, which caches each successful result.
 */
package be.pellatix.lfvp.explore.interactor

import arrow.core.Either
import be.pellatix.lfvp.explore.datasource.DefaultExploreRepository
import be.pellatix.lfvp.explore.domain.model.ExplorePage
import garnolin.lfvp.api.LfvpError

class FetchExplorePageInteractor(private val repo: DefaultExploreRepository) {
    /**
     * Always passes false as refresh, so guidedTour is sent as false.
     */
    suspend operator fun invoke(): Either<LfvpError, ExplorePage> = repo.fetchExploreContents(false)
}
