/*
 * Wraps the GenreFilterItem composable in an Android View, so view-based layouts can show a
 * GenreViewState; the base class passes the state into Content.
 */
package be.pellatix.lfvp.explore.presentation.compose

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState.GenreViewState

class GenreFilterItemComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LfvpStateComposeView<GenreViewState>(context, attrs, defStyle) {

    @Composable
    override fun Content(state: GenreViewState, modifier: Modifier) {
        // Passing performClick sends each tap through normal View click handling, so an
        // OnClickListener set on this view receives it.
        GenreFilterItem(
            state = state,
            modifier = modifier,
            null,
            onClick = ::performClick,
        )
    }
}
