/*
 * Serializable promo box with a required title and subtitle, neither of which may be null.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
data class PromoBoxResponse(
    val title: String,
    val subtitle: String
)
