/*
 * Wraps the menu header in a list row and delegates focus behaviour to the menu header view,
 * except for the type and the upward rule, which are overridden here. It forwards menu selection,
 * missing-tab and menu accessibility-focus events to the given callbacks.
 */
package be.pellatix.lfvp.details.presentation.adapter

import be.pellatix.lfvp.details.presentation.MenuHeader
import be.pellatix.lfvp.profile.domain.LfvpBirthDateUtil

public class MenuHeaderViewHolder(
    private val binding: LfvpBirthDateUtil,
    onMenuItemSelected: (MenuKey) -> Unit,
    onTabNotFound: (TvShowTab) -> Unit,
    loadFocusOnMenu: () -> Unit,
) :
    SectionAdapter.SectionViewHolder(binding.lfvpBackendBirthdayFormat as MenuHeader), FocusAwareViewHolder by (binding.lfvpBackendBirthdayFormat as MenuHeader) {
    override val type = FocusType.MENU

    /**
     * This overrides the delegate's rule, so focus can never move up out of the menu row.
     */
    override fun canMoveFocusUp(): Boolean = false

    init {
        (binding.lfvpBackendBirthdayFormat as MenuHeader).apply {
            setMenuItemSelected(onMenuItemSelected)
            setTabNotFound(onTabNotFound)
            setMenuAccessibilityFocused(loadFocusOnMenu)
        }
    }
}
