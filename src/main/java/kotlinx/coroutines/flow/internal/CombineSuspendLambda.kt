/*
 * Adds extension functions for UI code. One scrolls a lazy list to the item for a year and month.
 * Two handle teaser clicks in the swimlane detail view model: each emits a navigation action to
 * the teaser's detail page, then casts the click notifier's zza to DefaultStorefrontCallbacks and
 * reports the click index, metadata and detail id.
 */
package kotlinx.coroutines.flow.internal

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.internal.CalendarMonth

import arrow.core.Either

import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel

import kotlin.ranges.IntRange

import timber.log.Timber

/**
 * Items are assumed to be twelve per year, starting at monthRange.first. For example, with a first
 * year of 2020, year 2022 and month 3, the index is 2*12+3-1=26.
 */
public suspend fun LazyListState.scrollToMonth(
    year: Int,
    monthRange: IntRange,
    month: CalendarMonth
) = scrollToItem(
    (year - monthRange.first) * 12 + month.month - 1
)

suspend fun SwimlaneDetailViewModel.onComingSoonTeaserClicked(
    teaser: Swimlane.ComingSoon.Teaser,
    index: Int,
    metadata: StorefrontCallbacks.Metadata
) {
    // Emit can suspend, so the callback runs only after it returns. The cast throws
    // ClassCastException if zza holds another type.
    actions.emit(
        SwimlaneDetailViewModel.Action.TeaserClickAction(
            SwimlaneItemClickHandler.Action.GoToDetailPage(teaser.detailId, null)
        )
    )
    (swimlaneDetailClickNotifier.zza as DefaultStorefrontCallbacks)
        .onSwimlaneDetailTeaserClicked(index, metadata, teaser.detailId)
}

/**
 * Same steps as onComingSoonTeaserClicked, but for teasers from default swimlanes.
 */
suspend fun SwimlaneDetailViewModel.onDefaultTeaserClicked(
    teaser: Swimlane.Default.Teaser,
    index: Int,
    metadata: StorefrontCallbacks.Metadata
) {
    actions.emit(
        SwimlaneDetailViewModel.Action.TeaserClickAction(
            SwimlaneItemClickHandler.Action.GoToDetailPage(teaser.detailId, null)
        )
    )
    (swimlaneDetailClickNotifier.zza as DefaultStorefrontCallbacks)
        .onSwimlaneDetailTeaserClicked(index, metadata, teaser.detailId)
}
