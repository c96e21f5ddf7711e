/*
 * Immutable snapshot of the storefront screen: a loading flag plus the list's player visibility,
 * replay button, restore key, optional marketing header, leading gap and swimlanes.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

data class StorefrontScreenViewState(val isLoading: Boolean, val listState: ListViewState) {
    data class ListViewState(
        val playerVisible: Boolean,
        val showReplayButton: Boolean,
        val restoreKey: String,
        val marketingTopOfScreen: MarketingTopOfScreen?,
        val shouldAddExtraLeadingGap: Boolean,
        val swimlanes: List<Swimlane>
    )
}
