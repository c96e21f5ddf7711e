package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

/**
 * Both fields are required and must be non-null in the JSON.
 */
@JsonClass(generateAdapter = true)
internal data class DetailAvailabilityResponse(
        val label: String,
        val emphasized: Boolean
)
