/*
 * Draws one rating option button, taking the rating type from the list entry at the given index
 * along with the selection state and style.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.runtime.Composable
import be.pellatix.lfvp.designsystem.Item
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState

internal class RatingSelectionLambda(
    private val ratings: List<DetailViewState.Content.UserRating.AllRatings.Rating>
) : @Composable (isSelected: Boolean, buttonStyle: Item, index: Int) -> Unit {
    @Composable
    override fun invoke(
        isSelected: Boolean,
        buttonStyle: Item,
        index: Int
    ) {
        // The index must be within the ratings list, or the lookup throws.
        RatingButtonSelection(
            isSelected,
            buttonStyle,
            ratings[index].type,
        )
    }
}
