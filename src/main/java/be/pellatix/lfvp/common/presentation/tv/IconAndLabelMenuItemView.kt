/*
 * Menu item view that draws an IconAndLabel item with Compose. The expanded and selected flags are
 * kept in Compose state, so setExpanded and setSelected recompose IconAndLabelMenuItem. A click
 * inside the composable is routed to the View's performClick, which lets ordinary View click
 * listeners fire.
 */
package be.pellatix.lfvp.common.presentation.tv

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

class IconAndLabelMenuItemView(context: Context) : MenuItemView<TvMenuView.MenuItem.IconAndLabel>(context) {

    private var isExpandedState by mutableStateOf(false)
    private var selectedState by mutableStateOf(false)

    @Composable
    override fun Content(
        label: TvMenuView.MenuItem.IconAndLabel,
        modifier: Modifier,
    ) {
        IconAndLabelMenuItem(
            label,
            modifier,
            isExpandedState,
            selectedState,
            null,
            { performClick() },
        )
    }

    override fun setExpanded(expanded: Boolean) {
        isExpandedState = expanded
    }

    override fun setSelected(selected: Boolean) {
        selectedState = selected
    }

    /**
     * Returns the Compose-backed flag, since setSelected stores the value there and never passes
     * it to super.
     */
    override fun isSelected(): Boolean = selectedState
}
