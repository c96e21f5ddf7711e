/*
 * Holds the single required web URL read from an upsell JSON response.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpsellResponse(val webUrl: String)
