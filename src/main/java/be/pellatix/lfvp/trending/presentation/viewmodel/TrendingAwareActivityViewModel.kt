/*
 * Turns the stream of trending badge statuses into Show or Hide actions exposed as LiveData, and
 * forwards the badge-shown moment to the analytics tracker.
 */
package be.pellatix.lfvp.trending.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.trending.domain.TrendingBadgeStatus
import be.pellatix.lfvp.trending.interactor.WatchTrendingBadgeStatus
import kotlinx.coroutines.flow.map

/**
 * The activity's side of the trending badge: shows or hides it as its status changes, and tracks
 * when it was shown.
 */
class TrendingAwareActivityViewModel(
    private val watchTrendingBadgeStatus: WatchTrendingBadgeStatus,
    private val analyticsTracker: AppCommonSearchCallbacks,
) : ViewModel() {

    /**
     * The status flow is obtained once at construction; asLiveData collects it only while the
     * LiveData has active observers, and the when covers both statuses.
     */
    val trendingBadgeAction: LiveData<TrendingBadgeAction> = watchTrendingBadgeStatus().map {
        when (it) {
            TrendingBadgeStatus.SHOWN -> TrendingBadgeAction.Show
            TrendingBadgeStatus.HIDDEN -> TrendingBadgeAction.Hide
        }
    }.asLiveData()

    /**
     * Only logs the event; it does not change the badge status.
     */
    fun onTrendingBadgeShown() {
        analyticsTracker.tracker.logTrendingBadgeShownEvent()
    }

    sealed class TrendingBadgeAction {
        data object Show : TrendingBadgeAction()
        data object Hide : TrendingBadgeAction()
    }
}
