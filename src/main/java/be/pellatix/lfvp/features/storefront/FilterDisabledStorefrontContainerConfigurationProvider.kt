package be.pellatix.lfvp.features.storefront

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.storefront.domain.StorefrontConfiguration

import coil3.request.AndroidRequestService

import com.google.android.gms.tasks.zza

class FilterDisabledStorefrontContainerConfigurationProvider(
    private val delegate: zza,
    private val disabledStorefrontProvider: AndroidRequestService,
) {
    /** Provides the delegate's configuration without the pages whose id is disabled. */
    suspend fun provide(storefrontId: String): Either<Any, StorefrontConfiguration> =
        either {
            // A failure here short-circuits the block, so the delegate is not called.
            val disabledStorefrontIds =
                disabledStorefrontProvider.disabledStorefrontIdentifiers().bind()
            val original = delegate.provide(storefrontId).bind()
            // Only pages change; an empty disabled set returns the delegate's configuration
            // unchanged.
            original.copy(
                pages = original.pages.filterNot { it.id in disabledStorefrontIds },
            )
        }
}
