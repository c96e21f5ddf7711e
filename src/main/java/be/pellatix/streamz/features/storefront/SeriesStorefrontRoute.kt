/*
 * Serializable holder of a storefront id that defaults to the series identifier's id when none is
 * passed.
 */
package be.pellatix.streamz.features.storefront

import kotlinx.serialization.Serializable

@Serializable
class SeriesStorefrontRoute(val storefrontId: String = StreamzStorefrontIdentifiers.SERIES.id)
