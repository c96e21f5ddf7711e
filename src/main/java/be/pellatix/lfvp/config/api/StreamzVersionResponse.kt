package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonClass

/**
 * The minimum app version the configuration requires; both parts must be present.
 */
@JsonClass(generateAdapter = true)
data class StreamzVersionResponse(
    val major: Int,
    val minor: Int,
)
