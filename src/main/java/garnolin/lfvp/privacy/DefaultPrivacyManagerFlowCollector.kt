/*
 * Adapts untyped flow values for a downstream collector by branching on an integer case number
 * fixed at construction. Each emit first casts the value to the type its case expects, so a value
 * of the wrong type throws ClassCastException. It then emits a mapped value, passes the value
 * through, or drops it. The result is cast unchecked to T, so the caller must pair each case
 * number with a matching downstream type.
 */
package garnolin.lfvp.privacy

import androidx.lifecycle.Lifecycle

import be.pellatix.lfvp.common.DialogVisiblity
import be.pellatix.lfvp.common.NavHistory
import be.pellatix.lfvp.common.NavType
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.trending.domain.TrendingBadgeStatus
import be.pellatix.lfvp.trending.presentation.viewmodel.TrendingAwareActivityViewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shared flow collector whose mapping or filtering of each value is selected by [classId].
 */
internal class DefaultPrivacyManagerFlowCollector<T>(
    private val downstream: FlowCollector<T>,
    private val classId: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // The cast only checks the type. The string itself is discarded and Unit is
                // emitted.
                value as String
                downstream.emit(Unit as T)
            }

            1 -> {
                downstream.emit(
                    when ((value as NavHistory).previous to value.current) {
                        NavType.Fragment to NavType.Dialog -> DialogVisiblity.Shown
                        // A null previous entry means nothing came before, so a dialog counts as
                        // shown.
                        null to NavType.Dialog -> DialogVisiblity.Shown

                        NavType.Dialog to NavType.Fragment -> DialogVisiblity.Dismissed
                        // Unmatched pairs emit null rather than being skipped, so T must accept
                        // null.
                        NavType.Dialog to NavType.Dialog -> null
                        else -> null
                    } as T
                )
            }

            2 -> {
                // Only Dismissed passes through. Shown is dropped.
                if ((value as DialogVisiblity) == DialogVisiblity.Dismissed) {
                    downstream.emit(value as T)
                }
            }

            3 -> return downstream.emit(
                (value as List<LfvpDownload>)
                    .filter { it.downloadStatus !is DownloadStatus.Removing } as T
            )

            4 -> return downstream.emit(
                (value as List<LfvpDownload.Episode>)
                    .filter { it.downloadStatus != DownloadStatus.Removing } as T
            )

            // Reports the status of the most recently added download. An empty list yields
            // NotDownloaded.
            5 -> return downstream.emit(
                ((value as List<LfvpDownload>)
                    .maxByOrNull(LfvpDownload::addedOn)
                    ?.downloadStatus
                    ?: DownloadStatus.NotDownloaded) as T
            )

            6 -> {
                val event = value as Lifecycle.Event

                if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_PAUSE) {
                    return downstream.emit(value as T)
                }
            }

            else -> {
                // Any case number other than 0 to 6 lands here, including negative ones.
                val trendingAction =
                    when (value as TrendingBadgeStatus) {
                        TrendingBadgeStatus.SHOWN ->
                            TrendingAwareActivityViewModel.TrendingBadgeAction.Show

                        TrendingBadgeStatus.HIDDEN ->
                            TrendingAwareActivityViewModel.TrendingBadgeAction.Hide
                    }

                return downstream.emit(trendingAction as T)
            }
        }
    }
}
