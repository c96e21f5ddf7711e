package be.pellatix.lfvp.storefront.presentation.container

import be.garnolin.streamz.R
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import garnolin.lfvp.api.LfvpError

/** One-off actions of the storefront container, sent from its view model to the fragment. */
sealed class StorefrontContainerAction {

    data class Error(val error: LfvpError) : StorefrontContainerAction() {
        /** No network gets its own message; every other error the generic one. */
        val messageRes: Int
            get() = if (error is LfvpError.NoNetwork) R.string.error_no_network else R.string.error_generic_title
    }

    data class OpenDropdown(val dropdownArgs: DropdownArgs) : StorefrontContainerAction()

    object GoBack : StorefrontContainerAction()

    object GoToSearch : StorefrontContainerAction()
}
