package be.pellatix.lfvp.storefront.presentation.container

import arrow.core.Either
import be.pellatix.lfvp.storefront.domain.StorefrontConfiguration
import garnolin.lfvp.api.LfvpError

/** The pages the storefront container offers when it opens on storefrontId. */
fun interface StorefrontContainerConfigurationProvider {
    suspend fun provide(storefrontId: String): Either<LfvpError, StorefrontConfiguration>
}
