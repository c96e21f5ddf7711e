/*
 * Builds the inner navigation graph of the search container: explore is the start destination, and
 * search is reached by a route that carries the query as an optional, nullable string argument.
 */
package be.pellatix.lfvp.searchcontainer.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment

import be.pellatix.lfvp.explore.presentation.ExploreFragment
import be.pellatix.lfvp.search.presentation.SearchFragment

private const val EXPLORE_ROUTE = "explore"
private const val ARG_QUERY = "be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY"
/**
 * The query travels as an optional query parameter whose name is ARG_QUERY; navigating to the
 * route without it gives a null query.
 */
private const val SEARCH_ROUTE =
    "search?be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY={be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY}"

object DefaultSearchGraphProvider : SearchGraphProvider {
    override fun provideGraph(navController: NavController): NavGraph {
        return navController.createGraph(startDestination = EXPLORE_ROUTE) {
            fragment<ExploreFragment>(EXPLORE_ROUTE)
            fragment<SearchFragment>(SEARCH_ROUTE) {
                argument(ARG_QUERY) {
                    type = NavType.StringType
                    nullable = true
                }
            }
        }
    }
}
