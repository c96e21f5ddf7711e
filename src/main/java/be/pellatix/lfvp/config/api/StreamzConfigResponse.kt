/*
 * Top-level configuration model: player settings take defaults when absent, while the storefront
 * and minimum version sections are required.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamzConfigResponse(
    val player: StreamzPlayerConfigResponse = StreamzPlayerConfigResponse(),
    val storefrontConfig: StreamzStorefrontConfigResponse,
    val minimumRequiredVersion: StreamzVersionResponse,
)
