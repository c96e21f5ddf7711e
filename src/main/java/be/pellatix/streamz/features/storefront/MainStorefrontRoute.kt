/*
 * Serializable holder of a storefront id that defaults to the main identifier's id when none is
 * passed.
 */
package be.pellatix.streamz.features.storefront

import kotlinx.serialization.Serializable

@Serializable
class MainStorefrontRoute(val storefrontId: String = StreamzStorefrontIdentifiers.MAIN.id)
