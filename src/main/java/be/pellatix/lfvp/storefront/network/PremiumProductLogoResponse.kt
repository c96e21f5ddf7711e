/*
 * Holds the image URL and name of a premium product logo, parsed by Moshi.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumProductLogoResponse(
    val url: String,
    val name: String,
)
