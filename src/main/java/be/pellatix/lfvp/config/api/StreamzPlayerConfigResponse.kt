/*
 * Player settings model whose update interval defaults to 10 seconds when omitted.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamzPlayerConfigResponse(
    val updateIntervalSeconds: Int = 10
)
