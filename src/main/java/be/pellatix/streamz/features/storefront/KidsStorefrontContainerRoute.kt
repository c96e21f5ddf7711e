package be.pellatix.streamz.features.storefront

import kotlinx.serialization.Serializable

@Serializable
class KidsStorefrontContainerRoute(val storefrontId: String = StreamzStorefrontIdentifiers.KIDS.id)
