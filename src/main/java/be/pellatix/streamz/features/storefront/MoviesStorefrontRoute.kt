/*
 * Serializable holder of a storefront id that defaults to the movies identifier's id when none is
 * passed.
 */
package be.pellatix.streamz.features.storefront

import kotlinx.serialization.Serializable

@Serializable
class MoviesStorefrontRoute(val storefrontId: String = StreamzStorefrontIdentifiers.MOVIES.id)
