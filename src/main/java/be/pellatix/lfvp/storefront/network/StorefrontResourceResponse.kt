/*
 * Holds a storefront resource's id and type, both required non-null strings.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorefrontResourceResponse(val id: String, val type: String)
