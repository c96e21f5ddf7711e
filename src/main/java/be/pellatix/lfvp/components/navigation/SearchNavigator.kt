/*
 * Declares opening search on a NavController, optionally with a preset query.
 */
package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController

interface SearchNavigator {
    fun navigateToSearch(controller: NavController, query: String? = null)
}
