/*
 * Provides the storefront container's fixed page list, where each entry pairs a storefront id with
 * a title string and an icon. The list order is the order in which the pages reach the container.
 */
package be.pellatix.streamz.features.storefront

import arrow.core.right
import be.garnolin.streamz.R
import be.pellatix.lfvp.storefront.domain.StorefrontConfiguration
import be.pellatix.lfvp.storefront.domain.StorefrontPageConfiguration
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerConfigurationProvider

/**
 * The storefronts the Streamz container switches between, in the order of the app's menu: home,
 * series, movies, comedy and kids.
 */
val streamzStorefrontContainerConfigurationProvider = StorefrontContainerConfigurationProvider {
    // Built anew each time the lambda runs and always wrapped as an Arrow Right, so this provider
    // never yields a failure.
    StorefrontConfiguration(
        listOf(
            StorefrontPageConfiguration(StreamzStorefrontIdentifiers.MAIN.id, R.string.home, R.drawable.ic_streamz_home),
            StorefrontPageConfiguration(StreamzStorefrontIdentifiers.SERIES.id, R.string.series, R.drawable.ic_streamz_series),
            StorefrontPageConfiguration(StreamzStorefrontIdentifiers.MOVIES.id, R.string.movie, R.drawable.ic_streamz_movies),
            StorefrontPageConfiguration(StreamzStorefrontIdentifiers.COMEDY.id, R.string.comedy, R.drawable.ic_streamz_comedy),
            StorefrontPageConfiguration(StreamzStorefrontIdentifiers.KIDS.id, R.string.kids, R.drawable.ic_streamz_kids),
        ),
    ).right()
}
