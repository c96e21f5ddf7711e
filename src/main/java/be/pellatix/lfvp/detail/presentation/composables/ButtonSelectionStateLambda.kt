/*
 * Stores a picked rating or season selector in a shared Compose state and calls the selection
 * callback.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.runtime.MutableState
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState

internal class ButtonSelectionStateLambda(
    private val onSelected: () -> Unit,
    private val state: MutableState<*>,
    private val selectorType: Int,
) : (Any) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        // Type 0 selects a user rating; any other value means a season selector.
        when (selectorType) {
            0 -> {
                val rating = value as DetailViewState.Content.UserRating
                // The callback runs before the state write here, but after it in the season
                // branch.
                onSelected()
                (state as MutableState<DetailViewState.Content.UserRating?>).value = rating
            }
            else -> {

                (state as MutableState<DetailViewState.Content.Pane.Episodes.SeasonSelector?>).value = (value as DetailViewState.Content.Pane.Episodes.SeasonSelector)
                onSelected()
            }
        }
    }
}
