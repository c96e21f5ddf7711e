/*
 * Suspending contract that yields either an LfvpError or a TV menu config.
 */
package be.pellatix.lfvp.common.presentation.tv

import arrow.core.Either
import garnolin.lfvp.api.LfvpError

interface FetchTvMenuConfigInteractor {
    suspend fun provideTvMenuConfig(): Either<LfvpError, TvMenuView.Config>
}
