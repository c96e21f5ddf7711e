/*
 * Bottom bar state is either hidden or visible with an optional integer id.
 */
package be.pellatix.lfvp.common.navigation

sealed class BottomBarState {
    data class Visible(val id: Int?) : BottomBarState()

    data object Hidden : BottomBarState()
}
