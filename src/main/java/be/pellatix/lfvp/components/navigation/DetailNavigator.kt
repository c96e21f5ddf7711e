package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

interface DetailNavigator {
    /**
     * Defaults: my list is not requested, there is no season index, and the caller adds no
     * navigation options.
     */
    fun navigateToDetails(
        controller: NavController,
        id: String,
        requestedMyListState: Boolean = false,
        seasonIndex: Int? = null,
        navOptions: NavOptionsBuilder.() -> Unit = {},
    )
}
