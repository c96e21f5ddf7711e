package be.pellatix.lfvp.trending.interactor

import be.pellatix.lfvp.common.CurrentTimeProvider
import be.pellatix.lfvp.trending.domain.TrendingBadgeStatus
import be.pellatix.lfvp.trending.repo.TrendingBadgeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The trending badge shows when the trending screen was last seen more than 30 days ago (or
 * never), and follows every later visit.
 */
class WatchTrendingBadgeStatus(
    private val trendingBadgeRepository: TrendingBadgeRepository,
    private val currentTimeProvider: CurrentTimeProvider,
) {
    operator fun invoke(): Flow<TrendingBadgeStatus> = trendingBadgeRepository.lastSeen.map { lastSeen ->
        // The threshold is 2,592,000 s (30 days). A future date gives a negative value, so it is hidden.
        val elapsedSeconds = (currentTimeProvider.nowInMillis - lastSeen) / 1_000.0
        if (elapsedSeconds > 60 * 60 * 24 * 30) TrendingBadgeStatus.SHOWN else TrendingBadgeStatus.HIDDEN
    }
}
