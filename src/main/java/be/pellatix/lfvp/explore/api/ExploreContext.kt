package be.pellatix.lfvp.explore.api

import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.libs.player.network.ComingSoonStyleFactory

/**
 * What ExploreFragment needs, built by ExploreFeatureFragmentFactory for each fragment.
 */
class ExploreContext(
    val exploreApi: ExploreApi,
    val analyticsTracker: AppCommonSearchCallbacks,
    val comingSoonTransformer: ComingSoonStyleFactory,
)
