/*
 * Three optional fields; a missing or null JSON value leaves the field null.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailUpsellResponse(
        val upsellUrl: String?,
        val productName: String?,
        val content: DetailsUpsellContent?
)
