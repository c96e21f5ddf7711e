/*
 * Picks one of six drawables from the rating type and the selected flag, then shows it as a tinted
 * Icon inside a Crossfade keyed on that drawable id, so a change to either input animates from the
 * old icon to the new one.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.animation.Crossfade
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import be.garnolin.streamz.R
import be.pellatix.lfvp.detail.domain.Detail.UserRating.ShowRatingType

/**
 * iconActiveColor tints every variant, the unselected ones included; only the drawable resource
 * changes with selection.
 */
@Composable
private fun UserRatingIcon(
    selected: Boolean,
    showRatingType: ShowRatingType,
    iconActiveColor: Color,
    modifier: Modifier = Modifier,
) {
    // Fades between the icons when the rating type or selection changes
    Crossfade(
        targetState = when (showRatingType) {
            // A selected flag picks the active variant. For example, LIKE with selected=true
            // yields ic_streamz_like_active.
            ShowRatingType.LIKE -> if (selected) {
                R.drawable.ic_streamz_like_active
            } else {
                R.drawable.ic_streamz_like
            }
            ShowRatingType.DISLIKE -> if (selected) {
                R.drawable.ic_streamz_dislike_active
            } else {
                R.drawable.ic_streamz_dislike
            }
            ShowRatingType.SUPER_LIKE -> if (selected) {
                R.drawable.ic_star_active
            } else {
                R.drawable.ic_star
            }
        },
    ) { iconRes ->
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = modifier,
            tint = iconActiveColor,
        )
    }
}
