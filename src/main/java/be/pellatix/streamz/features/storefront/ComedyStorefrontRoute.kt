/*
 * Serializable route to the comedy storefront, defaulting to its storefront identifier.
 */
package be.pellatix.streamz.features.storefront

import kotlinx.serialization.Serializable

@Serializable
class ComedyStorefrontRoute(val storefrontId: String = StreamzStorefrontIdentifiers.COMEDY.id)
