/*
 * Hosts a profile avatar in the TV menu and keeps its expanded and selected flags in Compose
 * state, so setExpanded and setSelected calls from the view side recompose the avatar. Content
 * reads both values and passes them to ProfileAvatarMenuItem, whose click toggles the selection.
 */
package be.pellatix.lfvp.common.presentation.tv

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier


class ProfileAvatarMenuItemView(context: Context) :
    MenuItemView<TvMenuView.MenuItem.ProfileAvatar>(context) {

    private val isExpandedState = mutableStateOf(false)
    private val selectedState = mutableStateOf(false)

    override fun isSelected(): Boolean = selectedState.value

    override fun setExpanded(expanded: Boolean) {
        isExpandedState.value = expanded
    }

    override fun setSelected(selected: Boolean) {
        selectedState.value = selected
    }

    init {
        // Turning off child and outline clipping lets the avatar draw past this view's bounds.
        clipChildren = false
        clipToOutline = false
    }

    @Composable
    override fun Content(avatar: TvMenuView.MenuItem.ProfileAvatar, modifier: Modifier) {
        val isExpanded = isExpandedState.value
        val isSelected = selectedState.value

        ProfileAvatarMenuItem(
            avatar,
            modifier,
            isExpanded,
            isSelected,
            null,
            onClick = {
                selectedState.value = selectedState.value.not()
            },
        )
    }
}
