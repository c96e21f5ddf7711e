package be.pellatix.lfvp.searchcontainer

import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.maestro.MaestroImpl

/**
 * What SearchContainerFragment needs, built by SearchContainerFeatureFragmentFactory.
 */
class SearchContainerContext(
    val analyticsTracker: AppCommonSearchCallbacks,
    val maestro: MaestroImpl,
)
