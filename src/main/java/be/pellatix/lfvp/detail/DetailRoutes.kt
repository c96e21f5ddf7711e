/*
 * Registers DetailFragment as a typed fragment destination for DetailRoute, passing the NavType
 * built by navType so the route's Parameters argument can be carried.
 */
package be.pellatix.lfvp.detail

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.common.navigation.navType
import be.pellatix.lfvp.detail.presentation.DetailFragment
import kotlin.reflect.typeOf

fun NavGraphBuilder.addDetailRoute() {
    fragment<DetailFragment, DetailRoute>(
        mapOf(typeOf<DetailRoute.Parameters>() to navType<DetailRoute.Parameters>())
    )
}
