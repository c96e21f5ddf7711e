/*
 * Pairs a loading flag with the trending item rows to display.
 */
package be.pellatix.lfvp.trending.presentation.viewstate

data class TrendingViewState(
    val loading: Boolean,
    val items: List<TrendingItemViewState>
)
