/*
 * Registers the search container screen in the app's navigation graph.
 */
package be.pellatix.lfvp.searchcontainer

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addSearchRoute() {
    fragment<SearchContainerFragment, SearchRoute>()
}
