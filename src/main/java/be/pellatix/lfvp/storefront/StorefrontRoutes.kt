/*
 * Registers the storefront destinations in a navigation graph. On mobile the storefront opens a
 * container fragment, on TV it opens StorefrontFragment directly, and swimlane detail takes its
 * parameters from the path.
 */
package be.pellatix.lfvp.storefront

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.common.navigation.SwimlaneDetailParametersNavType
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.streamz.features.storefront.StorefrontContext

fun NavGraphBuilder.addMobileStoreFrontRoute(
  route: String, context: StorefrontContext
) = fragment<StorefrontContainerFragment>(route = route) {
  argument("be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID") {
    type = NavType.StringType
    nullable = true
  }
  // The storefront id may be null, and the context argument holds the given context's name unless
  // the caller supplies another string.
  argument("be.pellatix.lfvp.storefront.presentation.StorefrontContainerFragment.STOREFRONT_CTX_ARG") {
    type = NavType.StringType
    defaultValue = context.name
  }
}

fun NavGraphBuilder.addSwimlaneDetailRoute(serializer: JsonSerializer) =
  fragment<SwimlaneDetailFragment>("swimlane_detail/{be.pellatix.lfvp.storefront.SwimlaneDetailFragment_SWIMLANE_DETAIL_ARG_KEY}") {
    argument("be.pellatix.lfvp.storefront.SwimlaneDetailFragment_SWIMLANE_DETAIL_ARG_KEY") {
      // The argument is a path segment, so the route always carries it;
      // SwimlaneDetailParametersNavType parses it with the given serializer.
      type = SwimlaneDetailParametersNavType(serializer)
    }
  }

fun NavGraphBuilder.addTvStoreFrontRoute(route: String, storefrontId: String) =
  fragment<StorefrontFragment>(route = route) {
    // Same storefront-id key as the mobile route, but not nullable and defaulting to storefrontId.
    argument("be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID") {
      type = NavType.StringType
      defaultValue = storefrontId
    }
  }
