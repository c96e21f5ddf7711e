package be.pellatix.lfvp.trending.presentation.viewmodel

import androidx.lifecycle.ViewModel

import be.pellatix.lfvp.download.presentation.WatchTrendingBadgeStatus
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks

/**
 * Only stores the badge-status watcher and tracker passed to it.
 */
class TrendingAwareActivityViewModel(
    private val watchTrendingBadgeStatus: WatchTrendingBadgeStatus,
    private val analyticsTracker: AppCommonSearchCallbacks,
) : ViewModel() {
}
