/*
 * Holds the dependencies that marketing message code shares: the API client, an application-wide
 * coroutine scope, a navigator, pop-up analytics callbacks and a resource provider.
 */
package be.pellatix.lfvp.marketingmessages.di

import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.streamz.components.marketing.StreamzMarketingResourceProvider
import be.pellatix.streamz.components.navigation.StreamzNavigationTargetNavigator

import garnolin.lfvp.api.LfvpApiImpl

import kotlinx.coroutines.CoroutineScope

data class MarketingContext(
    val api: LfvpApiImpl,
    val appScope: CoroutineScope,
    val navigator: StreamzNavigationTargetNavigator,
    val popUpAnalytics: AppCommonSearchCallbacks,
    private val resourceProvider: StreamzMarketingResourceProvider = StreamzMarketingResourceProvider.INSTANCE
)
