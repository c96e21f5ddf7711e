/*
 * Serializable route that carries just one storefront id.
 */
package be.pellatix.lfvp.storefront

import kotlinx.serialization.Serializable

@Serializable
data class StandaloneStorefrontRoute(val storefrontId: String)
