/*
 * Wraps another storefront configuration provider and removes every page whose id the
 * disabled-storefront provider lists, passing errors from either source through unchanged.
 */
package be.pellatix.lfvp.features.storefront

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.navigation.DisabledStorefrontProvider
import be.pellatix.lfvp.storefront.domain.StorefrontConfiguration
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerConfigurationProvider

import garnolin.lfvp.api.LfvpError

class FilterDisabledStorefrontContainerConfigurationProvider(
    private val delegate: StorefrontContainerConfigurationProvider,
    private val disabledStorefrontProvider: DisabledStorefrontProvider,
) : StorefrontContainerConfigurationProvider {
    /** Provides the delegate's configuration without the pages whose id is disabled. */
    override suspend fun provide(storefrontId: String): Either<LfvpError, StorefrontConfiguration> =
        either {
            // Fetched first: if this fails, the either block stops with that error and the
            // delegate is never asked.
            val disabledStorefrontIds =
                disabledStorefrontProvider.disabledStorefrontIdentifiers().bind()
            val original = delegate.provide(storefrontId).bind()
            // Example: pages a, b, c with disabled set {b} give a copy holding a and c, with all
            // other fields as the delegate returned them.
            original.copy(
                pages = original.pages.filterNot { it.id in disabledStorefrontIds },
            )
        }
}
