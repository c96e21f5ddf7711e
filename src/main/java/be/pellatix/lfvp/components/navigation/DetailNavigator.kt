package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController

interface DetailNavigator {
    /**
     * Defaults: login is not forced, there is no video index, and the result callback ignores the
     * result.
     */
    fun navigateToDetails(
        controller: NavController,
        id: String,
        forceLogin: Boolean = false,
        playPageVideoIndex: Int? = null,
        detailClosedWithResult: (Any?) -> Unit = {},
    )
}
