package be.pellatix.lfvp.searchcontainer.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph

/**
 * Builds the search container's inner graph: explore first, search by its route.
 */
fun interface SearchGraphProvider {
    fun provideGraph(navController: NavController): NavGraph
}
