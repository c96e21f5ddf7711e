package be.pellatix.lfvp.collection.api

import be.pellatix.lfvp.collection.presentation.Navigator
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.libs.player.network.ComingSoonStyleFactory
import garnolin.lfvp.api.LfvpApiImpl

/**
 * What every CollectionFragment receives; CollectionFeatureFragmentFactory fills a new one per
 * instantiate call from its shared dependencies.
 */
class CollectionContext(
    val lfvpApi: LfvpApiImpl,
    val analyticsTracker: AppCommonSearchCallbacks,
    val navigator: Navigator,
    val teaserComingSoonTransformer: ComingSoonStyleFactory,
)
