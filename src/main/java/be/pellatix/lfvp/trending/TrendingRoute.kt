/*
 * Serializable value with an optional first item id that defaults to null.
 */
package be.pellatix.lfvp.trending

import kotlinx.serialization.Serializable

@Serializable
data class TrendingRoute(val firstItemId: String? = null)
