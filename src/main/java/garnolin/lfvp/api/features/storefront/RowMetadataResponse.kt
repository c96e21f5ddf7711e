/*
 * Serializable row metadata whose provider and campaignId strings may each be null.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class RowMetadataResponse(
    val provider: String?,
    val campaignId: String?,
)
