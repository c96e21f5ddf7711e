/*
 * The cached page is checked first. If the repository has none, the error is logged and returned
 * as Left, and the mute flag is left untouched. Otherwise the flag is inverted, stored, and
 * returned Right together with the page.
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingSharedState
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import be.pellatix.lfvp.trending.repo.TrendingSharedStateDataSource
import garnolin.lfvp.api.LfvpError
import timber.log.Timber

/**
 * Flips mute for every trending screen and hands back the cached page to redraw with it.
 */
class TrendingToggleMuteInteractor(
    private val repo: DefaultTrendingRepository,
    private val sharedStateDataSource: TrendingSharedStateDataSource,
) {
    suspend operator fun invoke(): Either<ErrorAction, Result> {
        val page = repo.getLocal() ?: run {
            Timber.e(Exception(IllegalArgumentException("Unable to find trending page in local")))
            return ErrorAction.ShowErrorAction(LfvpError.Generic(null)).left()
        }
        // copy keeps every other field and inverts only isMuted, so true becomes false and false
        // becomes true.
        val sharedState = sharedStateDataSource.sharedState.copy(isMuted = !sharedStateDataSource.sharedState.isMuted)
        // Writing back is what lets other screens reading the same data source see the new value.
        sharedStateDataSource.sharedState = sharedState
        return Result(page, sharedState).right()
    }

    data class Result(val page: TrendingPage, val sharedState: TrendingSharedState)
}
