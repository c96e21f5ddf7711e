/*
 * Registers ErrorFragment under ErrorRoute in a nav graph, with a custom NavType so the route can
 * carry an ErrorViewData argument.
 */
package be.pellatix.lfvp.errorhandling

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.common.navigation.navType
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.presentation.ErrorFragment
import kotlin.reflect.typeOf

fun NavGraphBuilder.addErrorRoute() {
    fragment<ErrorFragment, ErrorRoute>(mapOf(typeOf<ErrorViewData>() to navType<ErrorViewData>()))
}
