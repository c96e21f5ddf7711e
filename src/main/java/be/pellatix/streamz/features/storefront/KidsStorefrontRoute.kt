/*
 * Serializable holder of a storefront id that defaults to the kids identifier's id when none is
 * passed.
 */
package be.pellatix.streamz.features.storefront

import kotlinx.serialization.Serializable

@Serializable
class KidsStorefrontRoute(val storefrontId: String = StreamzStorefrontIdentifiers.KIDS.id)
