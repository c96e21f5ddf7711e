package be.pellatix.streamz.features.storefront

import kotlinx.serialization.Serializable

/**
 * The kids storefront on phones and tablets, shown in its own container.
 */
@Serializable
class KidsStorefrontContainerRoute(val storefrontId: String = StreamzStorefrontIdentifiers.KIDS.id)
