/*
 * Holds a label and an emphasis flag; both are required in JSON.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailAvailabilityResponse(
        val label: String,
        val emphasized: Boolean
)
